/*
 * Lets the user search for a society within the country, state and city passed in as launch
 * extras, then saves the chosen society in preferences and opens the login, property or
 * language-choice screen. On start it stores the location ids and downloads language labels. Only
 * after that does it request the full list (is_get_all "1"); typed text longer than two characters
 * and voice results request a filtered list through initCode. Each request raises searchRequestId,
 * and callbacks return early when their captured id is no longer current, so an older response
 * cannot overwrite a newer view. A single result is saved and forwarded at once; several results
 * fill a list whose selection callback sets the shared fields (societyId, sName, SPhone and
 * others) that the continue button and downloadLanguage send on as extras.
 */
package com.daldalix.selectsociety;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.adapter.SocietyAdapter;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.language.ChooseLanguageActivity;
import com.daldalix.login.LoginActivity;
import com.daldalix.networkResponce.SocietyResponse;
import com.daldalix.property.activity.PropertyMainActivity;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectSocietyActivity extends BaseActivityClass implements SearchView.OnQueryTextListener {
    /**
     * Last query passed to initCode; the request-society link sends it, trimmed, as the asn_name
     * extra.
     */
    String searchName;
    String sName;
    String SPhone;
    String SEmail;
    String SWebsite;
    /**
     * Starts true and becomes false once a society is auto-selected or picked in the list;
     * forwarded as the isSociety extra.
     */
    boolean isSociety = true;
    private static final int MY_DATA_CHECK_CODE = 121;

    /**
     * Location ids stay "0" unless the launch extras replace them; countryId is overwritten again
     * with the chosen society's own country id on selection.
     */
    String countryId = "0", stateId = "0", cityId = "0", societyId, societyAddress;
    boolean isFirebase = true;
    /**
     * Copied from take_request_society on each successful (status "200") list response.
     */
    boolean isRequestApply = true;
    /**
     * Reset to false at the start of every initCode call.
     */
    boolean isVPNVisible = false;

    // a contract approach to handling startActivityForResult
    ActivityResultLauncher<Intent> waitResultForVoice;
    /**
     * Current society-list request; initCode unsubscribes it before starting a new one so two
     * requests are not both live.
     */
    Subscription searchSubscription;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    @BindView(R.id.rel_data)
    RelativeLayout rel_data;
    @BindView(R.id.selectSocietyActivitysv_society)
    SearchView selectSocietyActivitysv_society;
    @BindView(R.id.selectSocietyActivityadd_bar)
    AppBarLayout selectSocietyActivityadd_bar;
    @BindView(R.id.selectSocietyActivityBtn_continue)
    Button selectSocietyActivityBtn_continue;
    @BindView(R.id.ps_bar)
    LinearLayout ps_bar;
    @BindView(R.id.tv_request_society)
    TextView tv_request_society;
    @BindView(R.id.selectSocietyActivityRel_nodata)
    RelativeLayout selectSocietyActivityRel_nodata;
    @BindView(R.id.selectSocietyActivityTv_no_data)
    TextView selectSocietyActivityTv_no_data;
    @BindView(R.id.selectSocietyActivityRecy_society_list)
    RecyclerView selectSocietyActivityRecy_society_list;
    /**
     * Shared with the adapter and refilled in place on each successful response; it is created
     * only when the launch intent carries extras.
     */
    List<SocietyResponse.Society> societyResponce1;
    /**
     * Rebuilt for each response that yields zero or several societies; the single-result path
     * leaves it unchanged.
     */
    SocietyAdapter adepter;

    /**
     * Society picked in the list, read by the continue button; cleared to null whenever a new
     * multi-result list is shown, so an earlier pick cannot carry over.
     */
    SocietyResponse.Society newSelectedSocietyData;
    /**
     * Request generation counter. Example: initCode captures 3, the user then clears the text so
     * onQueryTextChange raises it to 4, and when the response for 3 arrives its callback returns
     * without touching the views.
     */
    int searchRequestId;

    @Override
    public int getContentView() {
        return R.layout.activity_select_society;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        // Base setup runs first, since the bound views and preference managers used below come
        // from the base class.
        super.onViewReady(savedInstanceState, intent);
        Tools.setSystemBarColor(this);


        // Publishes this instance through a static holder; onDestroy clears it only if it still
        // points here.
        Delegate.selectSocietyActivity = this;
        // Reaches the SearchView's inner text field to cap the query at 20 characters.
        TextView searchEditText = selectSocietyActivitysv_society.findViewById(R.id.search_src_text);
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        selectSocietyActivitysv_society.setOnQueryTextListener(this);

        // The location ids and the shared list come only from these extras; without extras the ids
        // keep their "0" defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            countryId = bundle.getString("countryId");
            stateId = bundle.getString("stateId");
            cityId = bundle.getString("cityId");
            societyResponce1 = new ArrayList<>();

            // Ids are saved before any request so later screens can read them from preferences.
            preferenceManager.setCountryID(countryId);
            preferenceManager.setStateID(stateId);
            preferenceManager.setCityID(cityId);

            // Starting state: no progress, no list, and the hint text in the no-data area until a
            // search runs.
            ps_bar.setVisibility(View.GONE);
            selectSocietyActivityRecy_society_list.setVisibility(View.GONE);
            selectSocietyActivityRel_nodata.setVisibility(View.VISIBLE);
            selectSocietyActivityTv_no_data.setText(R.string.serach_step);

            rel_data.setVisibility(View.VISIBLE);
            ps_bar.setVisibility(View.GONE);
            // The request link stays hidden until a list response comes back without status "200".
            tv_request_society.setVisibility(View.GONE);


            // Opens RequestYourSocietyActivity and pre-fills it with the current search text.
            tv_request_society.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(SelectSocietyActivity.this, RequestYourSocietyActivity.class);
                    intent.putExtra("asn_name", searchName.trim());
                    startActivity(intent);
                }
            });
        }
        // The society list is loaded only after this language download succeeds (onNext, then
        // setData, then initCode). On error a message is shown and the list is still requested
        // with the default labels.
        downloadLanguage("1", false);


        // The button is enabled only after a selection. If the chosen society lets users pick a
        // language, the selection is handed to ChooseLanguageActivity; otherwise its language is
        // downloaded with newpage true, which moves to the next screen on success. Any exception
        // in the block is printed and the click does nothing else.
        selectSocietyActivityBtn_continue.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                try {
                    if (newSelectedSocietyData.isChoose_language()) { // let the user pick a language, otherwise download the society's language
                        // Contact details go into static VariableBag fields as well as the extras
                        // below, so the next screen can read them either way.
                        VariableBag.SOCIETY_PHONE = SPhone;
                        VariableBag.SOCIETY_EMAIL = SEmail;
                        VariableBag.SOCIETY_WEBSITE = SWebsite;
                        Intent intent = new Intent(SelectSocietyActivity.this, ChooseLanguageActivity.class);
                        intent.putExtra("isFromSetting", false);
                        intent.putExtra("societyId", societyId);
                        intent.putExtra("countryId", countryId);
                        intent.putExtra("stateId", stateId);
                        intent.putExtra("cityId", cityId);
                        intent.putExtra("sName", sName);
                        intent.putExtra("SPhone", SPhone);
                        intent.putExtra("SEmail", SEmail);
                        intent.putExtra("SWebsite", SWebsite);
                        intent.putExtra("isSociety", isSociety);
                        intent.putExtra("isFirebase", isFirebase);
                        intent.putExtra("societyAddress", societyAddress);
                        startActivity(intent);
                    } else {
                        downloadLanguage(newSelectedSocietyData.getLanguage_id(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Voice results arrive here. Only the first recognized phrase is used, as a filtered
        // search with an empty type, exactly like typed text.
        waitResultForVoice = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            ArrayList<String> voiceResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                            if (voiceResults != null && !voiceResults.isEmpty()) {
                                initCode(voiceResults.get(0), "");
                            }
                        }
                    }
                }
        );
        // Puts focus in the search box so the user can type at once.
        setEditTextFocus(true);
    } //on view ready completed


    /**
     * Writes the language id to both preference stores before the request, then fetches the label
     * set for the stored society id and current country. With newpage false (startup) both success
     * and failure go on to setData, which loads the list. With newpage true (continue button)
     * success stores the selection and opens the next screen, while failure only shows a toast and
     * leaves the user on this screen.
     */
    private void downloadLanguage(final String languageId, boolean newpage) {
        preferenceManager.setLanguageId(languageId);
        languagePreferenceManager.setLanguageId(languageId);
        // The loading indicator is stopped in both onError and onNext.
        tools.showLoading();
        callCommonUrl.getLanguageValues("getLanguageValues",
                preferenceManager.getSocietyId(), countryId, languageId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                tools.stopLoading();
                // The message comes from whatever labels are already stored, because the download
                // has just failed.
                Tools.toast(SelectSocietyActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                if (!newpage) {
                    setData();
                }
            }

            @Override
            public void onNext(Object responseBody) {
                String toJson = new Gson().toJson(responseBody);
                tools.stopLoading();
                // The raw response is stored as JSON under LANGUAGE plus the society id in both
                // stores; getJSONKeyStringObject lookups such as "Continue" and "no_society_found"
                // read these labels.
                preferenceManager.setJSONPref(VariableBag.LANGUAGE + preferenceManager.getSocietyId(), new Gson().toJson(responseBody));
                preferenceManager.setLanguageId(languageId);

                languagePreferenceManager.setJSONPref(VariableBag.LANGUAGE + preferenceManager.getSocietyId(), new Gson().toJson(responseBody));
                languagePreferenceManager.setLanguageId(languageId);
                if (newpage) {
                    // The location ids are persisted as plain key values only on this path, just
                    // before leaving the screen.
                    preferenceManager.setKeyValueString("stateId", stateId);
                    preferenceManager.setKeyValueString("cityId", cityId);
                    preferenceManager.setKeyValueString("countryId", countryId);

                    VariableBag.SOCIETY_PHONE = SPhone;
                    VariableBag.SOCIETY_EMAIL = SEmail;
                    VariableBag.SOCIETY_WEBSITE = SWebsite;


                    preferenceManager.setSocietyName(sName);
                    // IS_HOME_PROPERTY is the value the list-selection callback wrote, so a
                    // home-property society opens PropertyMainActivity and any other opens
                    // LoginActivity.
                    Intent intent = preferenceManager.getKeyValueBoolean(VariableBag.IS_HOME_PROPERTY) ?
                            new Intent(SelectSocietyActivity.this, PropertyMainActivity.class) : new Intent(SelectSocietyActivity.this, LoginActivity.class);

                    intent.putExtra("societyId", societyId);
                    intent.putExtra("countryId", countryId);
                    intent.putExtra("stateId", stateId);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("sName", sName);
                    intent.putExtra("SPhone", SPhone);
                    intent.putExtra("SEmail", SEmail);
                    intent.putExtra("SWebsite", SWebsite);
                    intent.putExtra("isSociety", isSociety);
                    intent.putExtra("isFirebase", isFirebase);
                    intent.putExtra("societyAddress", societyAddress);
                    intent.putExtra("SPhone", SPhone);
                    intent.putExtra("SEmail", SEmail);
                    intent.putExtra("SWebsite", SWebsite);

                    startActivity(intent);
                } else {
                    setData();
                }

            }
        });
    }

    private void setColorTheme() {
        // Colors are stored as string resources and parsed at run time; Color.parseColor throws
        // IllegalArgumentException on a string that is not a valid color such as "#RRGGBB".
        rel_root.setBackgroundColor(Color.parseColor(getString(R.string.activityBackgroundColor)));
        selectSocietyActivityadd_bar.setBackgroundColor(Color.parseColor(getString(R.string.colorPrimary)));
        selectSocietyActivityTv_no_data.setTextColor(Color.parseColor(getString(R.string.textPrimaryColor)));

        tv_request_society.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getString(R.string.colorPrimary))));
        tv_request_society.setTextColor(Color.parseColor(getString(R.string.textSecondaryColor)));

    }


    /**
     * When the downloaded labels contain "search_society", the button text and search hint are
     * relabeled from them; otherwise the layout defaults stay. In both cases the full list is then
     * requested with an empty name and is_get_all "1".
     */
    private void setData() {
        if (!preferenceManager.getJSONKeyStringObject("search_society").equalsIgnoreCase("")) {
            selectSocietyActivityBtn_continue.setText(preferenceManager.getJSONKeyStringObject("Continue"));
            selectSocietyActivityTv_no_data.setText(R.string.serach_step);
            selectSocietyActivitysv_society.setQueryHint(preferenceManager.getJSONKeyStringObject("search_society"));
        }
        initCode("", "1");
    }

    /**
     * Butter Knife binds this method to the microphone view's click.
     */
    @OnClick(R.id.iv_mice)
    public void iv_mice() {
        promptSpeechInput();

    }

    /**
     * Builds a free-form speech intent in the device locale's language tag (for example "en-US").
     * When no recognizer app can handle it, launch throws ActivityNotFoundException and a toast is
     * shown instead.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            waitResultForVoice.launch(intent);
        } catch (ActivityNotFoundException a) {
            Tools.toast(this,
                    getString(R.string.speech_not_supported), VariableBag.ERROR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MY_DATA_CHECK_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    String voiceStr = null;
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (result != null) {
                        voiceStr = result.get(0);
                    }
                    String[] arr = new String[0];
                    if (voiceStr != null) {
                        arr = voiceStr.split(" ");
                    }
                    boolean aBoolean = false;
                    ArrayList<SocietyResponse.Society> socities = new ArrayList<>();
                    if (adepter != null && societyResponce1 != null) {
                        for (int i = 0; i < societyResponce1.size(); i++) {
                            for (String wrd : arr) {
                                if (societyResponce1.get(i).getSocietyName().trim().toLowerCase().
                                        contains(wrd.trim().toLowerCase())) {
                                    if (!socities.contains(societyResponce1.get(i))) {
                                        socities.add(societyResponce1.get(i));
                                    }
                                    aBoolean = true;
                                }
                            }
                        }
                        if (aBoolean) {
                            adepter.Update(socities);
                            selectSocietyActivityRecy_society_list.setVisibility(View.VISIBLE);
                            selectSocietyActivityRel_nodata.setVisibility(View.GONE);
                            selectSocietyActivityBtn_continue.setVisibility(View.VISIBLE);
                        }
                    }

                }
                break;

        }
    }

    /**
     * Searches only when the trimmed text has more than two characters: "ab " trims to "ab" (2)
     * and sends nothing, while "abc" calls initCode. Shorter text raises searchRequestId to void
     * any reply still in flight, then resets the views and clears the selection through set().
     * Returning false leaves the SearchView's own handling in place.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        String trim = newText.trim();
        if (trim.length() > 2) {
            initCode(trim, "");
        } else {
            // The request link is hidden only for empty text; with one or two characters it keeps
            // its current visibility.
            if (trim.length() == 0) {
                tv_request_society.setVisibility(View.GONE);
            }
            searchRequestId++;
            ps_bar.setVisibility(View.GONE);
            selectSocietyActivityRecy_society_list.setVisibility(View.GONE);
            selectSocietyActivityRel_nodata.setVisibility(View.VISIBLE);
            selectSocietyActivityTv_no_data.setText(R.string.serach_step);
            set();
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView handle submit itself; searching is driven entirely
        // by text changes.
        return false;
    }

    /**
     * Hides, disables and greys the continue button, and clears the clicked flag on each loaded
     * society so no row stays marked as selected.
     */
    private void set() {
        selectSocietyActivityBtn_continue.setVisibility(View.GONE);
        selectSocietyActivityBtn_continue.setEnabled(false);
        selectSocietyActivityBtn_continue.setTextColor(ContextCompat.getColor(this, R.color.grey_10));
        selectSocietyActivityBtn_continue.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_rounded_grey_10));
        for (SocietyResponse.Society item : societyResponce1) {
            item.setClicked(false);
        }
    }

    /**
     * Requests societies for the current location and language. searchName filters by name, and
     * type "1" asks for the full list while "" asks for the filtered one. Results come back
     * through the inner subscriber; each UI change happens on the main thread and only for the
     * newest request.
     */
    private void initCode(final String searchName, final String type) {
        isVPNVisible = false;
        this.searchName = searchName;
        // Pre-increment, then capture: this call owns the new value, and any later call or short
        // query makes it stale.
        final int requestId = ++searchRequestId;
        // While loading, the progress bar replaces the list, the no-data area and the continue
        // button.
        ps_bar.setVisibility(View.VISIBLE);
        selectSocietyActivityRel_nodata.setVisibility(View.GONE);
        selectSocietyActivityRecy_society_list.setVisibility(View.GONE);
        selectSocietyActivityBtn_continue.setVisibility(View.GONE);
        // Each form field is its own multipart RequestBody, passed to getSocietyList in the order
        // that call declares.
        RequestBody action = RequestBody.create("getSocietyNew", MediaType.get("multipart/form-data"));
        RequestBody countryRequestBody = RequestBody.create(countryId, MediaType.get("multipart/form-data"));
        RequestBody stateRequestBody = RequestBody.create(stateId, MediaType.get("multipart/form-data"));
        RequestBody cityRequestBody = RequestBody.create(cityId, MediaType.get("multipart/form-data"));
        // Uses the language id that downloadLanguage stored in preferences.
        RequestBody LanguageRequestBody = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("multipart/form-data"));
        RequestBody asnName = RequestBody.create(searchName, MediaType.get("multipart/form-data"));
        RequestBody is_get_all = RequestBody.create(type, MediaType.get("multipart/form-data"));

        // When Tools.vpn reports a VPN, no request is made and the progress bar shown above stays
        // visible; the dialog's retry button restarts the screen through reload.
        if (Tools.vpn(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String vpn_connection = preferenceManager.getJSONKeyStringObject("vpn_connection");
            builder.setMessage(vpn_connection);
            builder.setPositiveButton(preferenceManager.getJSONKeyStringObject("retry"), (dialog1, which) -> reload());
            builder.show();
        } else {
            // Cancels the previous request before replacing it. Callbacks already posted to the
            // main thread are still filtered by the id check.
            if (searchSubscription != null) {
                searchSubscription.unsubscribe();
            }
            searchSubscription = callMainUrl.getSocietyList(action, countryRequestBody, stateRequestBody, cityRequestBody, asnName, LanguageRequestBody, is_get_all)
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    runOnUiThread(() -> {
                        // A reply for an older request changes nothing.
                        if (requestId != searchRequestId) return;
                        selectSocietyActivitysv_society.setActivated(true);
                        selectSocietyActivitysv_society.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                        selectSocietyActivityRecy_society_list.setVisibility(View.GONE);
                        selectSocietyActivityRel_nodata.setVisibility(View.VISIBLE);
                        selectSocietyActivityTv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_society_found"));
                        Tools.toast(SelectSocietyActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    });
                }

                @Override
                public void onNext(Object o) {
                    runOnUiThread(() -> {
                        if (requestId != searchRequestId) return;
                        try {
                            // The payload is a String that GzipUtils.decrypt turns into JSON for
                            // Gson; a failed cast, decode or parse falls into the catch below.
                            SocietyResponse societyResponce = new Gson().fromJson(GzipUtils.decrypt((String) o), SocietyResponse.class);
                            selectSocietyActivitysv_society.setActivated(true);
                            selectSocietyActivitysv_society.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);


                            // Status is compared as a string, ignoring case, against "200"; a null
                            // status takes the no-result branch.
                            if (societyResponce.getStatus() != null && societyResponce.getStatus().equalsIgnoreCase("200")) {
                                tv_request_society.setVisibility(View.GONE);

                                isRequestApply = societyResponce.isTake_request_society();
                                SocietyResponse finalCityResponse = societyResponce;
                                // Cleared and refilled in place rather than replaced, because the
                                // adapter built below keeps a reference to this same list object.
                                societyResponce1.clear();
                                societyResponce1.addAll(societyResponce.getSociety());//data setup

                                ps_bar.setVisibility(View.GONE);
                                selectSocietyActivityRecy_society_list.setVisibility(View.GONE);
                                selectSocietyActivityRel_nodata.setVisibility(View.VISIBLE);
                                selectSocietyActivityTv_no_data.setText(R.string.serach_step);
                                selectSocietyActivityTv_no_data.setText(R.string.serach_step);

                                // Exactly one match is chosen without user input: its details go
                                // into the fields and preferences, the next screen opens, and this
                                // activity finishes. stateId and cityId keep their launch values
                                // while countryId takes the society's.
                                if (societyResponce1.size() == 1) {
                                    countryId = societyResponce1.get(0).getCountry_id();
                                    societyId = societyResponce1.get(0).getSocietyId();
                                    sName = societyResponce1.get(0).getSocietyName();
                                    SPhone = societyResponce1.get(0).getAssociation_phone_number();
                                    SEmail = societyResponce1.get(0).getAssociation_email();
                                    SWebsite = societyResponce1.get(0).getAssociation_website();
                                    isSociety = false;
                                    preferenceManager.setKeyValueBoolean(VariableBag.IS_FIREBASE, societyResponce1.get(0).isFirebase());
                                    isFirebase = societyResponce1.get(0).isFirebase();
                                    societyAddress = societyResponce1.get(0).getSocietyAddress();
                                    preferenceManager.setSocietyId(societyId);
                                    // The society's subdomain and API key become the base URL and
                                    // key used for later calls.
                                    preferenceManager.setBaseUrl(societyResponce1.get(0).getSubDomain());
                                    preferenceManager.setApikey(societyResponce1.get(0).getApiKey());
                                    preferenceManager.setSocietyName(societyResponce1.get(0).getSocietyName());


                                    preferenceManager.setObject("society_data", finalCityResponse.getSociety().get(0));


                                    // The three OTP keys are written only when otp_on_text is
                                    // non-null; the call and email values are then copied as they
                                    // are.
                                    if (finalCityResponse.getSociety().get(0).getOtp_on_text() != null) {
                                        preferenceManager.setKeyValueString(VariableBag.OTP_ON_TEXT, finalCityResponse.getSociety().get(0).getOtp_on_text());
                                        preferenceManager.setKeyValueString(VariableBag.OTP_ON_CALL, finalCityResponse.getSociety().get(0).getOtp_on_call());
                                        preferenceManager.setKeyValueString(VariableBag.OTP_ON_EMAIL, finalCityResponse.getSociety().get(0).getOtp_on_email());
                                    }


                                    selectSocietyActivityBtn_continue.setEnabled(true);
                                    Tools.setButtonBackTint(SelectSocietyActivity.this, selectSocietyActivityBtn_continue, getString(R.string.colorPrimary));
                                    selectSocietyActivityBtn_continue.setVisibility(View.VISIBLE);
                                    // Here the home-property choice reads the society object
                                    // directly, while downloadLanguage reads the IS_HOME_PROPERTY
                                    // preference.
                                    Intent intent = finalCityResponse.getSociety().get(0).get_is_home_property() ?
                                            new Intent(SelectSocietyActivity.this, PropertyMainActivity.class) :
                                            new Intent(SelectSocietyActivity.this, LoginActivity.class);
                                    intent.putExtra("societyId", societyId);
                                    intent.putExtra("countryId", countryId);
                                    intent.putExtra("stateId", stateId);
                                    intent.putExtra("cityId", cityId);
                                    intent.putExtra("sName", sName);
                                    intent.putExtra("SPhone", SPhone);
                                    intent.putExtra("SEmail", SEmail);
                                    intent.putExtra("SWebsite", SWebsite);
                                    intent.putExtra("isSociety", isSociety);
                                    intent.putExtra("isFirebase", isFirebase);
                                    intent.putExtra("societyAddress", societyAddress);
                                    intent.putExtra("SPhone", SPhone);
                                    intent.putExtra("SEmail", SEmail);
                                    intent.putExtra("SWebsite", SWebsite);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Zero or several matches: a fresh adapter is built, the
                                    // previous pick is cleared and the button is disabled and
                                    // greyed until a row is chosen. An empty "200" list therefore
                                    // shows an empty list with a disabled button.
                                    rel_data.setVisibility(View.VISIBLE);
                                    ps_bar.setVisibility(View.GONE);
                                    adepter = new SocietyAdapter(SelectSocietyActivity.this, societyResponce1);
                                    newSelectedSocietyData = null;
                                    selectSocietyActivityBtn_continue.setEnabled(false);
                                    Tools.setButtonBackTint(SelectSocietyActivity.this, selectSocietyActivityBtn_continue, getString(R.string.grey_500));
                                    selectSocietyActivityRecy_society_list.setHasFixedSize(true);
                                    LinearLayoutManager manager = new LinearLayoutManager(SelectSocietyActivity.this);
                                    selectSocietyActivityRecy_society_list.setLayoutManager(manager);
                                    selectSocietyActivityRecy_society_list.setAdapter(adepter);
                                    // The adapter reports each tap. When selected, the society's
                                    // id, name, contacts, country, home-property flag, base URL
                                    // and API key are stored in the fields and preferences, and
                                    // the button is enabled. When deselected, the button is greyed
                                    // and disabled. adepter.update() then refreshes the rows.
                                    adepter.setUpInterface((selectedId, selectedName, position, baseUrl, apiKey, selectedSociety, isSelected) -> {
                                        Tools.hideSoftKeyboard(SelectSocietyActivity.this, selectSocietyActivitysv_society);
                                        if (isSelected) {
                                            societyId = selectedId;
                                            sName = selectedName;
                                            SPhone = selectedSociety.getAssociation_phone_number();
                                            SEmail = selectedSociety.getAssociation_email();
                                            SWebsite = selectedSociety.getAssociation_website();
                                            countryId = selectedSociety.getCountry_id();
                                            preferenceManager.setKeyValueBoolean(VariableBag.IS_HOME_PROPERTY, selectedSociety.get_is_home_property());
                                            preferenceManager.setObject("society_data", selectedSociety);
                                            newSelectedSocietyData = selectedSociety;
                                            isSociety = false;
                                            isFirebase = selectedSociety.isFirebase();
                                            societyAddress = selectedSociety.getSocietyAddress();
                                            preferenceManager.setSocietyId(societyId);
                                            preferenceManager.setBaseUrl(baseUrl);
                                            preferenceManager.setApikey(apiKey);
                                            preferenceManager.setSocietyName(selectedSociety.getSocietyName());
                                            selectSocietyActivityBtn_continue.setEnabled(true);
                                            if (selectedSociety.getOtp_on_text() != null) {
                                                preferenceManager.setKeyValueString(VariableBag.OTP_ON_TEXT, selectedSociety.getOtp_on_text());
                                                preferenceManager.setKeyValueString(VariableBag.OTP_ON_CALL, selectedSociety.getOtp_on_call());
                                                preferenceManager.setKeyValueString(VariableBag.OTP_ON_EMAIL, selectedSociety.getOtp_on_email());
                                            }
                                            Tools.setButtonBackTint(SelectSocietyActivity.this, selectSocietyActivityBtn_continue, getString(R.string.colorPrimary));
                                        } else {
                                            Tools.setButtonBackTint(SelectSocietyActivity.this, selectSocietyActivityBtn_continue, getString(R.string.grey_500));
                                            selectSocietyActivityBtn_continue.setEnabled(false);
                                        }
                                        adepter.update();
                                    });
                                }
                                // Runs after both branches; on the single-result path the activity
                                // is already finishing.
                                selectSocietyActivityRecy_society_list.setVisibility(View.VISIBLE);
                                selectSocietyActivityRel_nodata.setVisibility(View.GONE);
                                selectSocietyActivityBtn_continue.setVisibility(View.VISIBLE);
                                tv_request_society.setVisibility(View.GONE);

                            } else {
                                // Non-"200" status: the request-society link appears and the
                                // no-data area shows the "no_society_found" label.
                                tv_request_society.setVisibility(View.VISIBLE);
                                selectSocietyActivityRecy_society_list.setVisibility(View.GONE);
                                selectSocietyActivityRel_nodata.setVisibility(View.VISIBLE);
                                ps_bar.setVisibility(View.GONE);
                                selectSocietyActivityTv_no_data.setText(R.string.serach_step);
                                selectSocietyActivityRecy_society_list.setVisibility(View.GONE);
                                selectSocietyActivityRel_nodata.setVisibility(View.VISIBLE);
                                selectSocietyActivityTv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_society_found"));

                                selectSocietyActivityBtn_continue.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Parse or view errors are shown as the no-data view.
                            ps_bar.setVisibility(View.GONE);
                            selectSocietyActivityRecy_society_list.setVisibility(View.GONE);
                            selectSocietyActivityRel_nodata.setVisibility(View.VISIBLE);
                            selectSocietyActivityTv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_society_found"));
                            selectSocietyActivityBtn_continue.setVisibility(View.GONE);
                        }

                    });
                }
            });
        }
    }

    /**
     * Restarts this screen with its original intent and extras, with transitions suppressed before
     * finishing and again before the new start.
     */
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();

        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Passing false only removes focusability; focus is requested only when it is true.
     */
    public void setEditTextFocus(boolean isFocused) {
        selectSocietyActivitysv_society.setFocusable(isFocused);
        selectSocietyActivitysv_society.setFocusableInTouchMode(isFocused);
        if (isFocused) {
            selectSocietyActivitysv_society.requestFocus();
        }
    }

    /**
     * Whenever a login session exists, each resume opens the dashboard on top; this activity is
     * not finished here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (preferenceManager.getLoginSession()) {
            Intent intent = new Intent(this, DashBoardActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // The identity check keeps an older instance's late onDestroy, for example after reload,
        // from clearing a newer instance that has already registered itself.
        if (Delegate.selectSocietyActivity == this) {
            Delegate.selectSocietyActivity = null;
        }
        super.onDestroy();
    }
}
