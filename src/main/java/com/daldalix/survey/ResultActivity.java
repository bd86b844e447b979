/*
 * Shows the results of the survey whose id arrives in the launching Intent. onCreate binds the
 * views, builds a RestCall from stored preference values and calls fillRecyclerViewData, which
 * also runs on every pull-to-refresh. The request subscribes on the io scheduler and observes on a
 * new thread, so each view change in onNext and onError is posted through runOnUiThread. A
 * response goes through GzipUtils.decrypt and is parsed by Gson into SurveyResultResponse. It is
 * then shown either as a total line with a SurveyResultAdapter list or as the no-data layout.
 */
package com.daldalix.survey;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.SurveyResultResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ResultActivity extends AppCompatActivity {
    PreferenceManager preferenceManager;
    SurveyResultAdapter surveyResultAdapter;

    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;

    @BindView(R.id.lin_total)
    LinearLayout lin_total;

    @BindView(R.id.tv_total)
    TextView tv_total;

    @BindView(R.id.swipe_refresh_survey)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recy_survey_result)
    RecyclerView recy_survey_result;

    @BindView(R.id.ps_bar)
    ProgressBar ps_bar;

    @BindView(R.id.tvnoData)
    TextView tvnoData;

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    /**
     * Built once in onCreate. fillRecyclerViewData needs it to be non-null.
     */
    private RestCall restCall;
    /**
     * Stays null when there is no Intent or no "surveyId" extra, and is sent to the request as it
     * is.
     */
    private String surveyId;
    private Tools tools;
    private SurveyResultResponse surveyList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result1);
        // Fills the @BindView fields through ResultActivity_ViewBinding. It must run before any of
        // those views is touched below.
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        setSupportActionBar(toolBar);
        new ArrayList<>();
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // bound toolbar.
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("survey_results"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvnoData.setText(preferenceManager.getJSONKeyStringObject("no_survey_available"));
        recy_survey_result.setLayoutManager(new LinearLayoutManager(this));
        tools = new Tools(this);
        Intent intent = getIntent();
        if (intent != null) {
            surveyId = intent.getStringExtra("surveyId");
        }
        // The last credential is computed by Tools.getCurrentPassword from the society id, the
        // user id and the stored mobile value.
        restCall = RestClient.createService(RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // The spinner is turned off after a fixed 2500 ms, whether or not the response has
        // arrived. The request callbacks never touch refreshLayout.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(true);
            fillRecyclerViewData();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                refreshLayout.setRefreshing(false);
            }, 2500);
        });
        // Until the first response arrives, only the progress bar is visible.
        ps_bar.setVisibility(View.VISIBLE);
        recy_survey_result.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        fillRecyclerViewData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Hides the keyboard before finishing on the Up arrow. super is still called for every
        // item.
        if (itemId == android.R.id.home) {
            Tools.hideSoftKeyboard(ResultActivity.this);
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }


    private void fillRecyclerViewData() {
        // Sends the action name, the society id, surveyId and the language id, in that order.
        restCall.getSurveyResult("getSurveyResult",
                        preferenceManager.getSocietyId(),
                        surveyId,
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            // Concatenating with "" turns a null message into the text "null"
                            // instead of passing null to the toast.
                            Toast.makeText(ResultActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            linLayNoData.setVisibility(View.VISIBLE);
                            ps_bar.setVisibility(View.GONE);
                            tvnoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                            recy_survey_result.setVisibility(View.GONE);
                        });
                    }

                    @Override
                    public void onNext(String s) {
                        runOnUiThread(() -> {
                            try {
                                SurveyResultResponse surveyList = new Gson().fromJson(GzipUtils.decrypt(s), SurveyResultResponse.class);
                                // Success needs a non-null body, a non-null survey list and a
                                // status equal to SUCCESS_CODE, ignoring case. A null status
                                // throws here and shows no data in the catch below.
                                if (surveyList != null && surveyList.getSurvey() != null && surveyList.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    lin_total.setVisibility(View.VISIBLE);
                                    // With 12 participants the text reads the "total" string, then
                                    // " 12 ", then the "participant_survey" string.
                                    tv_total.setText(preferenceManager.getJSONKeyStringObject("total")+" "+ surveyList.getTotal_participant()+" "+ preferenceManager.getJSONKeyStringObject("participant_survey"));
                                    recy_survey_result.setVisibility(View.VISIBLE);
                                    ps_bar.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.GONE);

                                    // An empty survey list keeps the list visible and does not
                                    // replace an adapter set by an earlier load.
                                    if (surveyList.getSurvey() != null && !surveyList.getSurvey().isEmpty()) {
                                        if (recy_survey_result != null) {
                                            try {
                                                // Each successful response builds a new adapter
                                                // rather than updating the old one.
                                                surveyResultAdapter = new SurveyResultAdapter(ResultActivity.this, surveyList.getSurvey());
                                                recy_survey_result.setAdapter(surveyResultAdapter);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                } else {
                                    // Every failure path hides the total line, so it does not show
                                    // a stale count.
                                    lin_total.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    ps_bar.setVisibility(View.GONE);
                                    recy_survey_result.setVisibility(View.GONE);
                                    tvnoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                }
                            } catch (Exception e) {
                                // A decode or parse failure is shown as no data.
                                e.printStackTrace();
                                lin_total.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                                ps_bar.setVisibility(View.GONE);
                                recy_survey_result.setVisibility(View.GONE);
                                tvnoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                            }
                        });
                    }
                });
    }
}
