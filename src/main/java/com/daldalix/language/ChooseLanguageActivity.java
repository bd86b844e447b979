/*
 * Lets the user pick the app language from a list the server returns for a country, then downloads
 * that language's values and caches them before moving on. onViewReady reads the launch extras and
 * requests the list. It preselects either the saved language (when opened from settings) or the
 * first entry, and wires the adapter's click callback and the continue button. Both of these write
 * the shared selection fields urlFile and langId. Continue calls downloadLanguage, which stores
 * the id and the fetched values in two preference stores, then either restarts the dashboard or
 * forwards the society extras to the property or login screen.
 */
package com.daldalix.language;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.login.LoginActivity;
import com.daldalix.networkResponce.LanguageResponse;
import com.daldalix.property.activity.PropertyMainActivity;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("NonConstantResourceId")
public class ChooseLanguageActivity extends BaseActivityClass {
    @BindView(R.id.recy_language) RecyclerView recy_language;
    @BindView(R.id.ps_bar) @SuppressLint("NonConstantResourceId") ProgressBar ps_bar;
    @BindView(R.id.btn_continue) @SuppressLint("NonConstantResourceId") FincasysButton btn_continue;

    @BindView(R.id.tv1) TextView tv1;
    /**
     * Copied from the launching intent's extras; on the non-settings path they are passed
     * unchanged to the next screen.
     */
    String SEmail, SWebsite, SPhone, societyId, countryId, stateId, cityId, sName, societyAddress;
    boolean isSociety, isFirebase;
    /**
     * The current selection; langId is what downloadLanguage saves and requests values for.
     */
    String urlFile = "", langId;
    /**
     * Chooses both the preselection rule and which screen follows a successful download.
     */
    boolean isFromSetting = false;

    @Override
    public int getContentView() {
        return R.layout.activity_choose_language;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Publishes this instance through the static Delegate field so other code can reach it.
        Delegate.chooseLanguageActivity = this;

        // The list stays hidden behind the progress bar until a response with a success status
        // arrives; any other status leaves it that way. An error hides the progress bar and shows
        // the error message.
        recy_language.setVisibility(View.GONE);
        ps_bar.setVisibility(View.VISIBLE);
        // Without extras every field above keeps its default, so countryId stays null and is
        // passed as is to both requests.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            societyId = extras.getString("societyId");
            sName = extras.getString("sName");
            isSociety = extras.getBoolean("isSociety");
            isFirebase = extras.getBoolean("isFirebase");
            societyAddress = extras.getString("societyAddress");
            SWebsite = extras.getString("SWebsite");
            SEmail = extras.getString("SEmail");
            SPhone = extras.getString("SPhone");
            countryId = extras.getString("countryId");
            stateId = extras.getString("stateId");
            cityId = extras.getString("cityId");
            // The default of false makes a missing key follow the first-launch path.
            isFromSetting = extras.getBoolean("isFromSetting", false);
        }

        tv1.setText("Now you can use this app in multiple language");

        // The request runs on the io scheduler and results arrive on the main thread, which is
        // what allows onNext and onError to touch views.
        callCommonUrl.getLanguage("getLanguageNew", countryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ps_bar.setVisibility(View.GONE);
                        // Falls back to the throwable's toString when it has no localized message.
                        Toast.makeText(ChooseLanguageActivity.this, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        LanguageResponse languageResponse = (LanguageResponse) o;
                        new Gson().toJson(languageResponse);
                        if (languageResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            recy_language.setVisibility(View.VISIBLE);
                            ps_bar.setVisibility(View.GONE);

                            // Marks every entry whose id equals the saved id, ignoring case. If
                            // none match, nothing is selected, langId stays null and the button
                            // keeps its layout state.
                            if (isFromSetting) {
                                for (int i = 0; i < languageResponse.getLanguage().size(); i++) {
                                    if (preferenceManager.getLanguageId().equalsIgnoreCase(languageResponse.getLanguage().get(i).getLanguageId())) {
                                        languageResponse.getLanguage().get(i).setClicked(true);
                                        urlFile = languageResponse.getLanguage().get(i).getLanguageFile();
                                        langId = languageResponse.getLanguage().get(i).getLanguageId();
                                        btn_continue.setEnabled(true);
                                        btn_continue.setBackground(ContextCompat.getDrawable(ChooseLanguageActivity.this, R.drawable.btn_rounded_color_primary));
                                    }
                                }
                            } else {
                                // The first-launch path always preselects entry 0, so it needs the
                                // list to hold at least one language.
                                languageResponse.getLanguage().get(0).setClicked(true);
                                urlFile = languageResponse.getLanguage().get(0).getLanguageFile();
                                langId = languageResponse.getLanguage().get(0).getLanguageId();
                                btn_continue.setEnabled(true);
                                btn_continue.setBackground(ContextCompat.getDrawable(ChooseLanguageActivity.this, R.drawable.btn_rounded_color_primary));
                            }
                            // A one-column grid, which lays the languages out as a single vertical
                            // list.
                            recy_language.setLayoutManager(new GridLayoutManager(ChooseLanguageActivity.this, 1));
                            final LanguageAdapter patientAdapter = new LanguageAdapter(ChooseLanguageActivity.this, languageResponse.getLanguage());
                            recy_language.setAdapter(patientAdapter);

                            // A tapped model that reports clicked becomes the selection and
                            // enables the button. Otherwise the button is disabled and greyed, but
                            // urlFile and langId keep their previous values. update then lets the
                            // adapter refresh its rows.
                            patientAdapter.setUp(new LanguageAdapter.LanguageInterface() {
                                @Override
                                public void click(LanguageResponse.Language model) {
                                    if (model.isClicked()) {
                                        urlFile = model.getLanguageFile();
                                        langId = model.getLanguageId();
                                        btn_continue.setEnabled(true);
                                        btn_continue.setBackground(ContextCompat.getDrawable(ChooseLanguageActivity.this, R.drawable.btn_rounded_color_primary));
                                    } else {
                                        btn_continue.setBackground(ContextCompat.getDrawable(ChooseLanguageActivity.this, R.drawable.btn_rounded_disable));
                                        btn_continue.setEnabled(false);
                                    }

                                    patientAdapter.update();
                                }
                            });

                            // The click handler is attached only after a success response, so
                            // before that tapping continue does nothing here.
                            btn_continue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The loading indicator shown here is stopped in
                                    // downloadLanguage's onNext or onError.
                                    tools.showLoading();
                                    downloadLanguage(langId);
                                }
                            });
                        }
                    }
                });
        // Back simply finishes this screen without saving a selection.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });


    }


    /**
     * languageId goes into the request while both stores get the langId field. The only caller
     * passes langId, so the two match.
     */
    final void downloadLanguage(final String languageId) {
        // The id is saved before the request, so it stays stored even when the download fails.
        preferenceManager.setLanguageId(langId);
        languagePreferenceManager.setLanguageId(langId);

        callCommonUrl.getLanguageValues("getLanguageValues", preferenceManager.getSocietyId(), countryId, languageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the indicator stops; the user stays here and the id
                        // saved above is kept.
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        new Gson().toJson(o);

                        tools.stopLoading();
                        // The key is LANGUAGE followed by the society id, so each society caches
                        // its own values. Both preference managers receive the same JSON and id.
                        preferenceManager.setJSONPref(VariableBag.LANGUAGE + preferenceManager.getSocietyId(), new Gson().toJson(o));
                        preferenceManager.setLanguageId(langId);


                        languagePreferenceManager.setJSONPref(VariableBag.LANGUAGE + preferenceManager.getSocietyId(), new Gson().toJson(o));
                        languagePreferenceManager.setLanguageId(langId);


                        if (isFromSetting) {
                            Intent dashboard_intent = new Intent(ChooseLanguageActivity.this, DashBoardActivity.class);
                            // These flags start the dashboard in a fresh task, so back cannot
                            // return to this screen or the old settings stack. The settings
                            // activity is also finished if Delegate still holds it.
                            dashboard_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(dashboard_intent);
                            if (Delegate.settingsActivity != null)
                                Delegate.settingsActivity.finish();
                            finish();
                        } else {
                            // Stores the society contact details in static VariableBag fields
                            // before leaving, where other code can read them.
                            VariableBag.SOCIETY_PHONE = SPhone;
                            VariableBag.SOCIETY_EMAIL = SEmail;
                            VariableBag.SOCIETY_WEBSITE = SWebsite;
                            // The saved IS_HOME_PROPERTY flag picks the property main screen over
                            // login. Either way, the same society extras are forwarded.
                            Intent intent = preferenceManager.getKeyValueBoolean(VariableBag.IS_HOME_PROPERTY) ? new Intent(ChooseLanguageActivity.this, PropertyMainActivity.class) : new Intent(ChooseLanguageActivity.this, LoginActivity.class);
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
                            finish();
                        }


                    }
                });

    }
}
