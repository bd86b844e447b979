/*
 * Lets the user search for a society by typing or by voice, within the country, state and city
 * passed in the launching intent, and then continue to language selection. A trimmed query of
 * three or more characters, or a voice result, reaches initCode. initCode posts a multipart
 * request, cancels any earlier search, and on the UI thread either fills the RecyclerView with a
 * SocietyAdapter or shows a not-found message. The continue button checks for a LoginResponse
 * stored under societyId. With none stored, it saves the location ids and starts
 * AddMoreLanguageChooseActivity; otherwise it shows a dialog. The view fields are bound by
 * ButterKnife in onCreate, so none of them can be used before that call.
 */
package com.daldalix.addMoreSociety;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.adapter.SocietyAdapter;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.LoginResponse;
import com.daldalix.networkResponce.SocietyResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * The activity is its own SearchView query listener, so every text change in the search box
 * arrives at onQueryTextChange.
 */
@SuppressLint({"Registered", "NonConstantResourceId", "CheckResult"})
public class AddMoreSelectSocietyActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    @BindView(R.id.rel_data)
    RelativeLayout rel_data;
    @BindView(R.id.ps_bar)
    LinearLayout ps_bar;
    @BindView(R.id.selectSocietyActivityRecy_society_list)
    RecyclerView selectSocietyActivityRecy_society_list;
    // A new adapter is built on each successful search and the previous one is dropped.
    SocietyAdapter adepter;
    // Nothing in this class changes these flags; they are only forwarded as extras on continue.
    boolean isFirebase = true;
    boolean isSociety = true;
    // Location filters sent with every search and forwarded on continue; the "0" defaults stay
    // only when the activity starts without extras.
    String countryId = "0";
    String stateId = "0";
    String cityId = "0";
    String sName;
    // The add-more store receives the location ids, while PreferenceManager supplies localized
    // strings, the language id and stored logins.
    AddMorePreferenceManager preferenceManager;
    PreferenceManager preferenceManagerOrig;
    // Holds the last successful result list so set() can clear the clicked flags on its items.
    List<SocietyResponse.Society> societyResponce1 = new ArrayList<>();
    @BindView(R.id.selectSocietyActivityBtn_continue)
    Button selectSocietyActivityBtn_continue;
    @BindView(R.id.selectSocietyActivitysv_society)
    SearchView selectSocietyActivitysv_society;
    @BindView(R.id.selectSocietyActivityRel_nodata)
    RelativeLayout selectSocietyActivityRel_nodata;
    @BindView(R.id.selectSocietyActivityTv_no_data)
    TextView selectSocietyActivityTv_no_data;
    @BindView(R.id.tv_request_society)
    TextView tv_request_society;
    // Key for the stored-login lookup on continue, and also sent on as an extra.
    String societyId;
    // onActivityResult acts only on results that carry this request code.
    private static final int MY_DATA_CHECK_CODE = 121;
    // Registered in onCreate; voice results from it go to handleVoiceResult.
    ActivityResultLauncher<Intent> waitResultForVoice;
    // Holds the in-flight search so that a newer query can unsubscribe from it first.
    Subscription searchSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_society);
        // Must run before any bound field is touched, because those fields are null until it runs.
        ButterKnife.bind(this);
        Tools.setSystemBarColor(this);
        preferenceManager = new AddMorePreferenceManager(this);
        preferenceManagerOrig = new PreferenceManager(this);
        tv_request_society.setVisibility(View.GONE);
        // The SearchView's inner text field is looked up so the typed query can be capped at 20
        // characters.
        TextView searchEditText = selectSocietyActivitysv_society.findViewById(R.id.search_src_text);
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        selectSocietyActivitysv_society.setOnQueryTextListener(this);

        Bundle extras = getIntent().getExtras();
        // With extras present, the screen opens in its empty state: the search prompt is shown,
        // and the list, progress bar and continue button are hidden.
        if (extras != null) {
            countryId = extras.getString("countryId");
            stateId = extras.getString("stateId");
            cityId = extras.getString("cityId");
            societyResponce1 = new ArrayList<>();
            selectSocietyActivityRecy_society_list.setVisibility(View.GONE);
            selectSocietyActivityRel_nodata.setVisibility(View.VISIBLE);
            selectSocietyActivityTv_no_data.setText(preferenceManagerOrig.getJSONKeyStringObject("search_society"));
            rel_data.setVisibility(View.VISIBLE);
            ps_bar.setVisibility(View.GONE);
            selectSocietyActivityBtn_continue.setVisibility(View.GONE);
        }
        setData();
        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // which registering in onCreate satisfies.
        waitResultForVoice =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        this::handleVoiceResult);
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    private void setData() {
        // All labels are localized strings looked up by key in PreferenceManager.
        selectSocietyActivityBtn_continue.setText(preferenceManagerOrig.getJSONKeyStringObject("Continue")+"");
        selectSocietyActivityTv_no_data.setText(preferenceManagerOrig.getJSONKeyStringObject("search_society")+"");
        selectSocietyActivitysv_society.setQueryHint(preferenceManagerOrig.getJSONKeyStringObject("search_society")+"");
        selectSocietyActivityBtn_continue.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Tools.hideSoftKeyboard(AddMoreSelectSocietyActivity.this, selectSocietyActivitysv_society);
                LoginResponse loginResponse = preferenceManagerOrig.getObject(societyId, LoginResponse.class);

                // A stored login for this society means it has already been added
                if (preferenceManagerOrig.getObject(societyId, LoginResponse.class) == null) {
                    preferenceManager.setKeyValueString("stateId", stateId);
                    preferenceManager.setKeyValueString("cityId", cityId);
                    preferenceManager.setKeyValueString("countryId", countryId);
                    Intent intent = new Intent(AddMoreSelectSocietyActivity.this, AddMoreLanguageChooseActivity.class);
                    intent.putExtra("societyId", societyId);
                    intent.putExtra("countryId", countryId);
                    intent.putExtra("stateId", stateId);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("sName", sName);
                    intent.putExtra("isSociety", isSociety);
                    intent.putExtra("isFirebase", isFirebase);
                    startActivity(intent);
                } else {
                    // The dialog cannot be cancelled, so only its confirm button dismisses it.
                    FincasysDialog sweetAlertDialog = new FincasysDialog(AddMoreSelectSocietyActivity.this, 0);
                    sweetAlertDialog.setContentText(preferenceManagerOrig.getJSONKeyStringObject("this_building_is_already_added"));
                    sweetAlertDialog.setConfirmText(preferenceManagerOrig.getJSONKeyStringObject("ok"));
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.setConfirmClickListener(new FincasysDialog.FincasysDialogListener() {
                        @Override
                        public void onClick(FincasysDialog FincasysDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                    sweetAlertDialog.show();
                }
            }
        });
    }

    // Puts the screen back to its no-selection state: continue is disabled with the disabled
    // background, and every item in the last result list is unmarked.
    private void set() {
        selectSocietyActivityBtn_continue.setEnabled(false);
        selectSocietyActivityBtn_continue.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_rounded_disable));
        for (SocietyResponse.Society society : societyResponce1) {
            society.setClicked(false);
        }
    }

    // Bound to the microphone view by the generated ViewBinding through a debouncing click
    // listener.
    @OnClick(R.id.iv_mice)
    public void iv_mice() {
        promptSpeechInput();
    }

    // Asks for free-form speech in the device's default locale.
    private void promptSpeechInput() {
        final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            // If no app can handle speech recognition, launch throws ActivityNotFoundException and
            // an error toast is shown instead.
            waitResultForVoice.launch(intent);
        } catch (ActivityNotFoundException a) {
            Tools.toast(this, getString(R.string.speech_not_supported), VariableBag.ERROR);
        }
    }

    // The voice search result, as AddMoreSocietyCallback forwards it.
    static void onVoiceSearchResult(AddMoreSelectSocietyActivity activity, ActivityResult result) {
        // Gives code outside the instance a way to route a result into the private handler.
        activity.handleVoiceResult(result);
    }

    private void handleVoiceResult(final ActivityResult result) {
        // A cancelled result, or one without data or candidates, is ignored.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null)
            return;
        final ArrayList<String> resultData = result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (resultData == null || resultData.isEmpty())
            return;
        // Only the first candidate, the most likely match, is searched, with its spaces kept and
        // without the three-character check that typed input goes through.
        initCode(resultData.get(0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive here with request code 121 are handled separately from the launcher
        // path.
        if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String result = matches != null ? matches.get(0) : null;

                // Spoken words are joined without spaces before searching
                String[] arrOfStr = new String[0];
                if (result != null) {
                    arrOfStr = result.split(" ");
                }
                // Example: the matches "green park" and "green parks" give result "green park",
                // which splits into "green" and "park" and is joined as "greenpark".
                String neverSpk = "";
                for (String a : arrOfStr) {
                    neverSpk = neverSpk + a;
                }
                // setQuery with submit true fires onQueryTextChange, which runs the search when
                // the joined text is longer than two characters.
                selectSocietyActivitysv_society.setQuery(neverSpk, true);
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView; searching happens on text change
        // instead.
        return false;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public boolean onQueryTextChange(String query) {
        // Example: "  ab " trims to "ab", length 2, which resets the screen; "abc" has length 3
        // and starts a search. Each change past two characters sends a new request.
        String newText = query.trim();
        if (newText.length() > 2) {
            initCode(newText);
        } else {
            ps_bar.setVisibility(View.GONE);
            selectSocietyActivityRecy_society_list.setVisibility(View.GONE);
            selectSocietyActivityRel_nodata.setVisibility(View.VISIBLE);
            selectSocietyActivityTv_no_data.setText(preferenceManagerOrig.getJSONKeyStringObject("search_society"));
            set();
        }
        return false;
    }

    @SuppressLint("CheckResult")
    private void initCode(String name) {
        ps_bar.setVisibility(View.VISIBLE);
        selectSocietyActivityRel_nodata.setVisibility(View.GONE);
        selectSocietyActivityRecy_society_list.setVisibility(View.GONE);
        selectSocietyActivityBtn_continue.setVisibility(View.GONE);
        // A new service instance is created for each search.
        RestCall apiService = RestClient.createService(RestCall.class, VariableBag.MAIN_URL, VariableBag.MAIN_KEY);
        // Each field is sent as its own multipart/form-data part: a fixed method name, the three
        // location ids, the query, the language id and an empty user id.
        RequestBody methodNameR = RequestBody.create("getSocietyNew", MediaType.get("multipart/form-data"));
        RequestBody countryIdR = RequestBody.create(countryId, MediaType.get("multipart/form-data"));
        RequestBody stateIdR = RequestBody.create(stateId, MediaType.get("multipart/form-data"));
        RequestBody cityIdR = RequestBody.create(cityId, MediaType.get("multipart/form-data"));
        RequestBody nameR = RequestBody.create(name, MediaType.get("multipart/form-data"));
        RequestBody langIdR = RequestBody.create(preferenceManagerOrig.getLanguageId(), MediaType.get("multipart/form-data"));
        RequestBody userIdR = RequestBody.create("", MediaType.get("multipart/form-data"));
        Observable<String> observable = apiService.getSocietyList(methodNameR, countryIdR, stateIdR, cityIdR, nameR, langIdR, userIdR);
        // Cancelling the previous subscription keeps a slower, older response from replacing the
        // results of a newer query.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // The request runs on the io scheduler and its callbacks on a new thread, so every view
        // change below goes through runOnUiThread.
        searchSubscription = observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onError(Throwable e) {
                // A failed request hides the progress, the list and continue, and shows the no-data message.
                runOnUiThread(() -> {
                    // An error ends with the no-data message and no continue button, the same
                    // state as a non-success status.
                    ps_bar.setVisibility(View.GONE);
                    selectSocietyActivityRel_nodata.setVisibility(View.VISIBLE);
                    selectSocietyActivityTv_no_data.setText(preferenceManagerOrig.getJSONKeyStringObject("no_society_found_try_somethig_else"));
                    selectSocietyActivityRecy_society_list.setVisibility(View.GONE);
                    selectSocietyActivityBtn_continue.setVisibility(View.GONE);
                });
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onNext(String s) {
                runOnUiThread(() -> {
                    ps_bar.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    // The response string is passed through GzipUtils.decrypt before Gson maps it
                    // to SocietyResponse.
                    SocietyResponse getType = gson.fromJson(GzipUtils.decrypt(s), SocietyResponse.class);
                    // Putting the constant first means a null status compares as not equal instead
                    // of throwing.
                    if (VariableBag.SUCCESS_CODE.equals(getType.getStatus())) {
                        AddMoreSelectSocietyActivity.this.selectSocietyActivityRecy_society_list.setVisibility(View.VISIBLE);
                        AddMoreSelectSocietyActivity.this.selectSocietyActivityRel_nodata.setVisibility(View.GONE);
                        AddMoreSelectSocietyActivity.this.selectSocietyActivityBtn_continue.setVisibility(View.VISIBLE);
                        // Re-enables continue and restores its normal background, undoing what
                        // set() did.
                        selectSocietyActivityBtn_continue.setEnabled(true);
                        selectSocietyActivityBtn_continue.setBackground(ContextCompat.getDrawable(AddMoreSelectSocietyActivity.this, R.drawable.rounded_));
                        // Kept so that set() can unmark these items if the query later drops below
                        // three characters.
                        societyResponce1 = getType.getSociety();
                        adepter = new SocietyAdapter(AddMoreSelectSocietyActivity.this, getType.getSociety());
                        selectSocietyActivityRecy_society_list.setLayoutManager(new LinearLayoutManager(AddMoreSelectSocietyActivity.this));
                        selectSocietyActivityRecy_society_list.setAdapter(adepter);
                        // Item callbacks from the adapter reach the activity through
                        // AddMoreSocietyCallback.
                        adepter.setUpInterface(new AddMoreSocietyCallback(new AddMoreSelectSocietyActivity$2(AddMoreSelectSocietyActivity.this), 0));
                    } else {
                        // For a non-success status the continue button stays hidden, because
                        // initCode hid it before sending the request.
                        AddMoreSelectSocietyActivity.this.selectSocietyActivityRecy_society_list.setVisibility(View.GONE);
                        AddMoreSelectSocietyActivity.this.selectSocietyActivityRel_nodata.setVisibility(View.VISIBLE);
                        AddMoreSelectSocietyActivity.this.selectSocietyActivityTv_no_data.setText(preferenceManagerOrig.getJSONKeyStringObject("no_society_found_try_somethig_else"));
                    }
                });
            }
        });
    }

}
