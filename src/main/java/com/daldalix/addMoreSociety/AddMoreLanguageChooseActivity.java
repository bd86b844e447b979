/*
 * Shows the languages the server offers for the country passed in the launching intent, lets the
 * user pick one, then downloads that language's values and opens AddMoreLoginActivity. onCreate
 * reads the location extras and requests the list. It preselects the first entry and wires the
 * adapter's click callback to keep langId and the Continue button in step with the current
 * selection. Continue opens a loading dialog and calls downloadLanguage with langId. On success
 * the response JSON and the language id are saved through AddMorePreferenceManager and forwarded,
 * with the location extras, to the next screen.
 */
package com.daldalix.addMoreSociety;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.NormalBaseActivityClass;
import com.daldalix.language.LanguageAdapter;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.LanguageResponse;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddMoreLanguageChooseActivity extends NormalBaseActivityClass{

    @BindView(R.id.recy_language)
    RecyclerView recy_language;
    @BindView(R.id.ps_bar)
    ProgressBar ps_bar;


    /**
     * Supplies the society id sent with the values request and stores the chosen language id and
     * its values.
     */
    AddMorePreferenceManager preferenceManager;
    @BindView(R.id.btn_continue)
    FincasysButton btn_continue;
    PreferenceManager preferenceManagerOrginal;
    Tools tools;
    /**
     * Built once in onCreate and shared by the list request and downloadLanguage.
     */
    RestCall callCommonUrl;
    /**
     * These five come from the launching intent's extras and are passed unchanged to
     * AddMoreLoginActivity; they stay null when the intent has no extras.
     */
    String countryId;
    String stateId;
    String cityId;
    String countryCode;
    String sName;
    /**
     * File of the selected language, updated together with langId.
     */
    String urlFile = "";
    /**
     * Selected language id, set to the first entry on load and replaced by each click on a
     * selected entry; the Continue listener reads it at tap time, so the latest selection is what
     * gets downloaded.
     */
    String langId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);
        ButterKnife.bind(this);
        preferenceManager = new AddMorePreferenceManager(this);
        preferenceManagerOrginal = new PreferenceManager(this);
        tools = new Tools(this);
        // The list stays hidden behind the progress bar until a success response arrives.
        recy_language.setVisibility(View.GONE);
        ps_bar.setVisibility(View.VISIBLE);
        callCommonUrl = RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY);
        Bundle b = getIntent().getExtras();
        // A null bundle leaves countryId null, and the list request is still made with it.
        if (b != null) {
            countryId = b.getString("countryId");
            stateId = b.getString("stateId");
            cityId = b.getString("cityId");
            countryCode = b.getString("countryCode");
            sName = b.getString("sName");


        }

        // Any status other than success leaves the screen as it is, with the progress bar
        // showing and Continue having no click listener. An error hides the progress bar and
        // shows the error message.
        callCommonUrl.getLanguage("getLanguageNew", countryId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LanguageResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ps_bar.setVisibility(View.GONE);
                Toast.makeText(AddMoreLanguageChooseActivity.this, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(LanguageResponse languageResponse) {
                Gson g = new Gson();
                String ex = g.toJson(languageResponse);

                // The status is matched against the success code without regard to case.
                if (languageResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                    recy_language.setVisibility(View.VISIBLE);
                    ps_bar.setVisibility(View.GONE);

                    // The first entry is marked selected and its id stored, so Continue is enabled
                    // and usable without the user tapping anything.
                    languageResponse.getLanguage().get(0).setClicked(true);
                    urlFile = languageResponse.getLanguage().get(0).getLanguageFile();
                    langId = languageResponse.getLanguage().get(0).getLanguageId();
                    btn_continue.setEnabled(true);
                    btn_continue.setBackground(ContextCompat.getDrawable(AddMoreLanguageChooseActivity.this, R.drawable.btn_rounded_green));
                    // A span count of 1 makes the grid a single-column list.
                    recy_language.setLayoutManager(new GridLayoutManager(AddMoreLanguageChooseActivity.this, 1));
                    LanguageAdapter adapter = new LanguageAdapter(AddMoreLanguageChooseActivity.this, languageResponse.getLanguage());
                    recy_language.setAdapter(adapter);
                    adapter.setUp(new LanguageAdapter.LanguageInterface() {
                        @Override
                        public void click(LanguageResponse.Language language) {
                            // A tapped entry that reports itself clicked becomes the selection;
                            // otherwise Continue is greyed and disabled, while langId keeps its
                            // previous value.
                            if (language.isClicked()) {
                                urlFile = language.getLanguageFile();
                                langId = language.getLanguageId();
                                btn_continue.setEnabled(true);
                                btn_continue.setBackground(ContextCompat.getDrawable(AddMoreLanguageChooseActivity.this, R.drawable.btn_rounded_green));

                            } else {
                                btn_continue.setBackground(ContextCompat.getDrawable(AddMoreLanguageChooseActivity.this, R.drawable.btn_rounded_disable));
                                btn_continue.setEnabled(false);
                            }

                            // Refreshes the list so the rows redraw with their current clicked
                            // flags.
                            adapter.update();
                        }
                    });

                    // The listener is attached only here, so Continue does nothing until a success
                    // response has loaded the list.
                    btn_continue.setOnClickListener(v -> {
                        tools.buildAndShowDialogLoading2(getString(R.string.please_wait), false);
                        downloadLanguage(langId);
                    });
                }
            }
        });


    }

    /**
     * Requests the values of one language for the stored society and the current country; the
     * loading dialog opened by the caller is closed on both success and error.
     */
    void downloadLanguage(String languageId) {
        callCommonUrl.getLanguageValues("getLanguageValues",  preferenceManager.getSocietyId(), countryId, languageId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure only the dialog closes; the user stays on this screen and can tap
                // Continue again.
                tools.stopLoading();
            }

            @Override
            public void onNext(Object o) {

                Gson g = new Gson();
                String ex = g.toJson(o);
                tools.stopLoading();
                // Saves the langId field, while the intent below carries the languageId parameter;
                // the two match because the Continue listener passes langId.
                preferenceManager.setLanguageId(langId);
                // The same JSON is stored here and sent as the langResponse extra.
                preferenceManager.setJSONPref(VariableBag.LANGUAGE_ADD_MORE,new Gson().toJson(o));

                Intent i = new Intent(AddMoreLanguageChooseActivity.this, AddMoreLoginActivity.class);
                i.putExtra("countryId", countryId);
                i.putExtra("stateId", stateId);
                i.putExtra("cityId", cityId);
                i.putExtra("countryCode", countryCode);
                i.putExtra("languageId", languageId);
                i.putExtra("sName", sName);
                i.putExtra("langResponse", new Gson().toJson(o));
                startActivity(i);
            }
        });
    }
}
