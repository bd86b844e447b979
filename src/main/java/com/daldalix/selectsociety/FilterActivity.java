/*
 * Keeps one id per level as a string, with "-1" meaning none is picked. Tapping a level's row
 * loads that level's list for the parent id, shows the names in a dialog, stores the picked id and
 * name, and then resets every lower level. The next button checks the levels from the top and
 * names the first empty one; only when all three are set does it start SelectSocietyActivity.
 * Requests run on an io thread and report back on the main thread, where the reply is decrypted
 * and parsed as LocationResponse.
 */
package com.daldalix.selectsociety;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.LocationResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * First-launch location step: pick a country, then one of its states, then one of its cities
 * (each from a list loaded from the server), and go on to SelectSocietyActivity with the three
 * ids. Changing a level clears the levels below it.
 */
public class FilterActivity extends AppCompatActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that.
     */
    @BindView(R.id.filterActivityTvCountry)
    TextView filterActivityTvCountry;
    @BindView(R.id.filterActivityLinCountry)
    LinearLayout filterActivityLinCountry;
    @BindView(R.id.filterActivityTvState)
    TextView filterActivityTvState;
    @BindView(R.id.filterActivityLinState)
    LinearLayout filterActivityLinState;
    @BindView(R.id.filterActivityTvCity)
    TextView filterActivityTvCity;
    @BindView(R.id.filterActivityLinCity)
    LinearLayout filterActivityLinCity;
    @BindView(R.id.filterActivityPsBar)
    ProgressBar filterActivityPsBar;
    @BindView(R.id.filterActivityCardLocation)
    LinearLayout filterActivityCardLocation;
    @BindView(R.id.filterActivityIvBack)
    ImageView filterActivityIvBack;
    @BindView(R.id.filterActivityCirImageLogo)
    CircleImageView filterActivityCirImageLogo;
    @BindView(R.id.filterActivityBtnNext)
    Button filterActivityBtnNext;

    /**
     * Set in onCreate and used by every later request and toast.
     */
    private PreferenceManager preferenceManager;
    private RestCall call;
    /**
     * "-1" stands for no choice here; clearBelow resets the ids to it, and click and pick compare
     * against it with equals.
     */
    private String countryId = "-1";
    private String stateId = "-1";
    private String cityId = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        // One service object serves all three list requests.
        call = RestClient.createService(RestCall.class, VariableBag.MAIN_URL, VariableBag.MAIN_KEY);
        Tools.displayImageViewURL(this, filterActivityIvBack, preferenceManager.getBackBanner());
        filterActivityBtnNext.setText(preferenceManager.getJSONKeyStringObject("next"));
        // Sets all three ids to "-1" and puts the prompt texts in the rows.
        clearBelow(0);
        // The rows use listeners set here, while the next button is wired by ButterKnife's
        // @OnClick.
        filterActivityLinCountry.setOnClickListener(v -> pick(0));
        filterActivityLinState.setOnClickListener(v -> pick(1));
        filterActivityLinCity.setOnClickListener(v -> pick(2));
    }

    @OnClick(R.id.filterActivityBtnNext)
    public void click() {
        // The checks run from the top, so when both the country and the city are missing, only
        // "select_country" is shown.
        if (countryId.equals("-1")) {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("select_country"), VariableBag.ERROR);
        } else if (stateId.equals("-1")) {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("select_state"), VariableBag.ERROR);
        } else if (cityId.equals("-1")) {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("select_city"), VariableBag.ERROR);
        } else {
            Intent intent = new Intent(this, SelectSocietyActivity.class);
            intent.putExtra("countryId", countryId);
            intent.putExtra("stateId", stateId);
            intent.putExtra("cityId", cityId);
            startActivity(intent);
        }
    }

    /** Loads the list of a level (0 country, 1 state, 2 city) and asks for one entry. */
    private void pick(int level) {
        Observable<String> request;
        // The country list can always be loaded, but states need a country and cities need a
        // state. Tapping the city row while stateId is "-1" shows "select_state" and sends no
        // request.
        if (level == 0) {
            request = call.getCountry("getCountries", preferenceManager.getLanguageId());
        } else if (level == 1 && !countryId.equals("-1")) {
            request = call.getState("getState", countryId, preferenceManager.getLanguageId());
        } else if (level == 2 && !stateId.equals("-1")) {
            request = call.getCity("getCity", stateId, preferenceManager.getLanguageId());
        } else {
            // Only levels 1 and 2 can get here, since level 0 always has a request.
            Tools.toast(this, preferenceManager.getJSONKeyStringObject(level == 1 ? "select_country" : "select_state"), VariableBag.ERROR);
            return;
        }
        // Hidden again in onError and onNext, and not in onCompleted.
        filterActivityPsBar.setVisibility(View.VISIBLE);
        // Each tap starts its own subscription and none is cancelled, so each reply that succeeds
        // opens its own dialog.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                filterActivityPsBar.setVisibility(View.GONE);
                Tools.toast(FilterActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
            }

            @Override
            public void onNext(String response) {
                filterActivityPsBar.setVisibility(View.GONE);
                // The reply is decrypted before parsing; a reply that parses to null is handled by
                // the next check.
                LocationResponse locationResponse = new Gson().fromJson(GzipUtils.decrypt(response), LocationResponse.class);
                // The status is compared as the string "200", ignoring case. On any other status
                // the server's message is shown, or an empty text when the parse gave null.
                if (locationResponse == null || !"200".equalsIgnoreCase(locationResponse.getStatus())) {
                    Tools.toast(FilterActivity.this, locationResponse == null ? "" : locationResponse.getMessage(), VariableBag.ERROR);
                    return;
                }
                List<LocationHelper> items = new ArrayList<>();
                // Only the list that matches the level is read; when it is missing, the dialog
                // opens with no entries.
                if (level == 0 && locationResponse.getCountries() != null) {
                    for (LocationResponse.Country c : locationResponse.getCountries()) {
                        items.add(new LocationHelper(c.getName(), c.getNameSearch(), c.getCountryId()));
                    }
                } else if (level == 1 && locationResponse.getStates() != null) {
                    for (LocationResponse.State s : locationResponse.getStates()) {
                        items.add(new LocationHelper(s.getName(), s.getNameSearch(), s.getStateId()));
                    }
                } else if (level == 2 && locationResponse.getCities() != null) {
                    for (LocationResponse.City c : locationResponse.getCities()) {
                        items.add(new LocationHelper(c.getName(), c.getNameSearch(), c.getCity_id()));
                    }
                }
                showChoices(level, items);
            }
        });
    }

    private void showChoices(int level, List<LocationHelper> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).name;
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> {
                    // which indexes names, built in the same order as items, so it maps back to
                    // the right row.
                    LocationHelper picked = items.get(which);
                    if (level == 0) {
                        countryId = picked.id;
                        filterActivityTvCountry.setText(picked.name);
                    } else if (level == 1) {
                        stateId = picked.id;
                        filterActivityTvState.setText(picked.name);
                    } else {
                        cityId = picked.id;
                        filterActivityTvCity.setText(picked.name);
                    }
                    // Picking a country clears the state and the city, even when the same country
                    // is picked again. Picking a city calls clearBelow(3), which changes nothing.
                    clearBelow(level + 1);
                })
                .show();
    }

    /** Forgets the choices from this level down and shows their prompts again. */
    private void clearBelow(int level) {
        // These are separate ifs rather than else-ifs, so level 0 resets all three levels, 1
        // resets state and city, and 2 resets only the city.
        if (level <= 0) {
            countryId = "-1";
            filterActivityTvCountry.setText(preferenceManager.getJSONKeyStringObject("select_country"));
        }
        if (level <= 1) {
            stateId = "-1";
            filterActivityTvState.setText(preferenceManager.getJSONKeyStringObject("select_state"));
        }
        if (level <= 2) {
            cityId = "-1";
            filterActivityTvCity.setText(preferenceManager.getJSONKeyStringObject("select_city"));
        }
    }
}
