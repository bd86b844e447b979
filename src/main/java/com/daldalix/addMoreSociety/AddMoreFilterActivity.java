/*
 * Lets the user choose a country, then a state, then a city, and hands the three chosen ids to
 * AddMoreSelectSocietyActivity. Loading starts from the connectivity callback: when stateChanged
 * reports a connection, initCode fetches the country list. Confirming a country in its picker
 * dialog fetches that country's states, and confirming a state fetches its cities. Each picker
 * keeps a pending choice in the Temp* fields and copies it into the committed id and name fields
 * on Done, then clears the levels below it. The value "-1" marks a level with no selection, and
 * the Next button checks for it before moving on.
 */
package com.daldalix.addMoreSociety;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.adapter.SpinAdapter;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.LocationResponse;
import com.daldalix.selectsociety.LocationHelper;
import com.daldalix.spsEditText.SpsEditText;
import com.daldalix.utils.ConnectivityListner;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.InternetConnection;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements ConnectivityListner.OnCustomStateListener so that stateChanged, not onCreate, decides
 * when the country request runs and when the offline sheet is shown.
 */
@SuppressLint("all")
public class AddMoreFilterActivity extends AppCompatActivity implements ConnectivityListner.OnCustomStateListener {
    /**
     * Helper whose showLoading and stopLoading calls surround the state and city requests;
     * stopLoading is also called when the country request finishes.
     */
    Tools tools;
    @BindView(R.id.filterActivityPsBar)
    ProgressBar filterActivityPsBar;
    @BindView(R.id.filterActivityCardLocation)
    LinearLayout filterActivityCardLocation;
    @BindView(R.id.filterActivityCirImageLogo)
    CircleImageView filterActivityCirImageLogo;

    @BindView(R.id.filterActivityLinCountry)
    LinearLayout filterActivityLinCountry;
    @BindView(R.id.filterActivityLinState)
    LinearLayout filterActivityLinState;
    @BindView(R.id.filterActivityLinCity)
    LinearLayout filterActivityLinCity;
    @BindView(R.id.filterActivityBtnNext)
    Button filterActivityBtnNext;
    @BindView(R.id.filterActivityTvCountry)
    TextView filterActivityTvCountry;
    @BindView(R.id.filterActivityTvState)
    TextView filterActivityTvState;
    @BindView(R.id.filterActivityTvCity)
    TextView filterActivityTvCity;
    @BindView(R.id.filterActivityIvBack)
    ImageView filterActivityIvBack;
    SpsEditText spsEditText;



    /**
     * Service created in onCreate and used for the state and city requests; initCode builds its
     * own local instance for the country request.
     */
    RestCall call;
    /**
     * Supplies the back banner image URL shown in filterActivityIvBack.
     */
    AddMorePreferenceManager preferenceManager;
    /**
     * Supplies the language id sent with every location request and, through
     * getJSONKeyStringObject, all the labels, hints and toast texts on this screen.
     */
    PreferenceManager preferenceManagerOrginal;
    /**
     * Registered in onStart and unregistered in onStop.
     */
    final BroadcastReceiver mybroadcast = new InternetConnection();
    /**
     * Declared and set to null here; no code shown in this activity reads it.
     */
    Typeface custom_font = null;
    /**
     * Bottom sheet with the no-internet layout, created once in onCreate as non-cancelable;
     * stateChanged shows it when offline and cancels it on reconnect.
     */
    BottomSheetDialog dialog;
    /**
     * Backing lists for the three pickers, holding LocationHelper items built from the server
     * response. A successful fetch replaces a list with a new one, and ClearState or ClearCity
     * empties the lower levels when an upper choice changes.
     */
    List<LocationHelper> city = new ArrayList<>();
    List<LocationHelper> country = new ArrayList<>();
    List<LocationHelper> states = new ArrayList<>();
    private SpinAdapter adaptercountry;
    private SpinAdapter adapterstate;
    private SpinAdapter adaptercity;
    /**
     * Committed ids, where "-1" means nothing chosen. Each is passed through Integer.parseInt when
     * a picker opens, so any value stored here must be a numeric string.
     */
    String countryId = "-1";
    String stateId = "-1";
    String cityId = "-1";
    /**
     * Pending ids picked inside an open dialog; Done copies them into the committed ids and Cancel
     * leaves the committed ids untouched.
     */
    String TempcountryId = "-1";
    String TempstateId = "-1";
    String TempcityId = "-1";
    /**
     * Committed display names, written to the country, state and city TextViews when Done confirms
     * a pick.
     */
    String countryName = "";
    String stateName = "";
    String cityName = "";
    String TempcountryName = "";
    String TempstateName = "";
    String TempcityName = "";
    LocationResponse locationRespo;
    
    /**
     * Shows the progress bar and hides the location card and logo until a country list arrives; on
     * a non-200 status they stay that way, with only a toast shown.
     */
    private void initCode() {


        filterActivityPsBar.setVisibility(View.VISIBLE);
        filterActivityCardLocation.setVisibility(View.GONE);
        filterActivityCirImageLogo.setVisibility(View.GONE);
        RestCall call = RestClient.createService(RestCall.class, VariableBag.MAIN_URL, VariableBag.MAIN_KEY);

        call.getCountry("getCountries",preferenceManagerOrginal.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The response can come back after the activity is destroyed, so the
                        // callbacks do nothing in that case.
                        if (!isDestroyed()) {
                            tools.stopLoading();
                        }

                    }

                    @Override
                    public void onNext(String response2) {

                        if (!isDestroyed()) {

                            try {
                                Gson gson = new Gson();
                                // The raw response string goes through GzipUtils.decrypt before
                                // Gson maps it onto LocationResponse.
                                LocationResponse co = gson.fromJson(GzipUtils.decrypt(response2), LocationResponse.class);
                                tools.stopLoading();

                                // Success is the status string "200" compared case-insensitively;
                                // any other status shows the server message as an error toast and
                                // leaves the card hidden.
                                if (co.getStatus().equalsIgnoreCase("200")) {
                                    locationRespo = co;

                                    filterActivityPsBar.setVisibility(View.GONE);
                                    filterActivityCardLocation.setVisibility(View.VISIBLE);
                                    filterActivityCirImageLogo.setVisibility(View.VISIBLE);

                                    // Builds a fresh country list from the response, one
                                    // LocationHelper per entry with name, search name and country
                                    // id; a null countries field leaves the list empty.
                                    country = new ArrayList<LocationHelper>();
                                    country.clear();
                                    if (co.getCountries() != null) {
                                        for (int i = 0; i < co.getCountries().size(); i++) {
                                            country.add(new LocationHelper(co.getCountries().get(i).getName(), co.getCountries().get(i).getNameSearch(), co.getCountries().get(i).getCountryId()));
                                        }
                                    }


                                } else {

                                    Tools.toast(AddMoreFilterActivity.this, co.getMessage(), VariableBag.ERROR);
                                }

                            } catch (Exception e) {
                                // A decrypt or parse failure is rethrown as an unchecked
                                // RuntimeException wrapping the cause.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                });

    }


    @SuppressLint("all")
    private void setData() {

        filterActivityTvCountry.setText("" + preferenceManagerOrginal.getJSONKeyStringObject("select_country"));
        filterActivityTvState.setText("" + preferenceManagerOrginal.getJSONKeyStringObject("select_state"));
        filterActivityTvCity.setText("" + preferenceManagerOrginal.getJSONKeyStringObject("select_city"));
        filterActivityBtnNext.setText("" + preferenceManagerOrginal.getJSONKeyStringObject("next"));
    }

    @SuppressLint("all")
    public void ClearCity() {
        if (city != null) {
            cityId = "-1";
            TempcityId = "-1";
            cityName = "";
            city.clear();
            filterActivityTvCity.setText("" + preferenceManagerOrginal.getJSONKeyStringObject("select_city"));
        }
    }

    @SuppressLint("all")
    public void ClearState() {
        if (states != null) {
            stateId = "-1";
            TempstateId = "-1";
            stateName = "";
            states.clear();
            filterActivityTvState.setText("" + preferenceManagerOrginal.getJSONKeyStringObject("select_state"));
        }
    }

    //Button Submit
    @OnClick(R.id.filterActivityBtnNext)
    public void click() {

        // Checks the levels in order and reports only the first one missing; for example, with a
        // country chosen and state and city both "-1", the toast shows the select_state text.
        if (countryId.equalsIgnoreCase("-1")) {
            Tools.toast(AddMoreFilterActivity.this, "" + preferenceManagerOrginal.getJSONKeyStringObject("select_country"), VariableBag.ERROR);
        } else if (stateId.equalsIgnoreCase("-1")) {
            Tools.toast(AddMoreFilterActivity.this, "" + preferenceManagerOrginal.getJSONKeyStringObject("select_state"), VariableBag.ERROR);
        } else if (cityId.equalsIgnoreCase("-1")) {
            Tools.toast(AddMoreFilterActivity.this, "" + preferenceManagerOrginal.getJSONKeyStringObject("select_city"), VariableBag.ERROR);
        } else {

            // The ids travel as String extras under the keys countryId, stateId and cityId.
            Intent intent = new Intent(AddMoreFilterActivity.this, AddMoreSelectSocietyActivity.class);
            intent.putExtra("countryId", countryId);
            intent.putExtra("stateId", stateId);
            intent.putExtra("cityId", cityId);
            startActivity(intent);

        }
    }


    //LinCity
    @SuppressLint("all")
    @OnClick(R.id.filterActivityLinCity)
    public void lin_city() {
        // A new dialog is built on each tap, so the adapter, search listeners and buttons below
        // are wired afresh every time the picker opens.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_area_dialog);
        RecyclerView area_list = dialog.findViewById(R.id.area_list_rv);
        EditText search = dialog.findViewById(R.id.etSearch);

        TextView tv_title_no_data = dialog.findViewById(R.id.tv_title_no_data);
        tv_title_no_data.setText("" + preferenceManagerOrginal.getJSONKeyStringObject("no_city_found"));
        Button doneBtn = dialog.findViewById(R.id.done_btn);
        Button cancel_bt = dialog.findViewById(R.id.cancel_bt);
        doneBtn.setText("" + preferenceManagerOrginal.getJSONKeyStringObject("done"));
        cancel_bt.setText("" + preferenceManagerOrginal.getJSONKeyStringObject("cancel"));
        area_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        area_list.setItemAnimator(new DefaultItemAnimator());
        search.setHint("" + preferenceManagerOrginal.getJSONKeyStringObject("search_city"));
        // Made non-cancelable, so the dialog closes through the Done and Cancel buttons rather
        // than by back press or an outside touch.
        dialog.setCancelable(false);


        spsEditText = dialog.findViewById(R.id.spEditText);
        spsEditText.SetHint(preferenceManagerOrginal.getJSONKeyStringObject("search_city"));

        spsEditText.SetUses(false, true);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Done needs a pending city; the city is the last level, so confirming it only
                // updates the label and triggers no request.
                if (!Objects.equals(TempcityId, "-1")) {

                    dialog.dismiss();
                    // Copies the pending pick into the committed city fields that the Next button
                    // validates.
                    cityId = TempcityId;
                    cityName = TempcityName;
                    filterActivityTvCity.setText("" + cityName);


                } else {
                    Tools.toast(AddMoreFilterActivity.this, "" + preferenceManagerOrginal.getJSONKeyStringObject("please_select_city"), VariableBag.ERROR);
                }
            }
        });
        cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The adapter is attached after show; the lookups above used dialog.findViewById on the
        // content view set earlier.
        dialog.show();
        if (city != null) {
            // The adapter receives the current city list and the committed id, once parsed to an
            // int and once as the string; with nothing chosen that is -1 and "-1".
            adaptercity = new SpinAdapter(AddMoreFilterActivity.this, city, Integer.parseInt(cityId), cityId);

            adaptercity.setOnItemClickListener(new SpinAdapter.AreaSingleClickListener() {
                @Override
                public void onItemClickListener(String areaName, String aresId, int position) {
                    // A tap notifies the adapter and records the pick only as pending; nothing is
                    // committed until Done.
                    adaptercity.selectedItem();
                    TempcityId = aresId;
                    TempcityName = areaName;
                    Tools.hideSoftKeyboard(AddMoreFilterActivity.this);
                }
            });
            area_list.setAdapter(adaptercity);
        }

        // Filters against the full city list on each change: an item matches when its search name
        // or name contains the typed text, ignoring case through lowercasing. An empty query hands
        // the full list back to the adapter.
        spsEditText.setOnChangeTextListener(new SpsEditText.OnChangeTextListener() {
            @Override
            public void onEvent() {
                String search = spsEditText.GetText();

                if (city != null) {
                    List<LocationHelper> country = new ArrayList<>();
                    if (search.length() > 0) {
                        for (int i = 0; i < city.size(); i++) {
                            // Each change builds a new result list, so the backing list itself
                            // stays unfiltered; for example, typing "an" keeps every city whose
                            // name or search name contains "an" or "AN".
                            if (city.get(i).nameSearch.toLowerCase().contains(search.toLowerCase()) || city.get(i).name.toLowerCase().contains(search.toLowerCase())) {
                                country.add(city.get(i));
                            }
                        }
                    } else {
                        country = city;
                    }

                    adaptercity.updateSearch(country);
                }
            }
        });

        // Second search path over the same city list, fed by the plain EditText; this one trims
        // the query before matching and checks name before search name.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String search = charSequence.toString().trim();
                if (city != null) {
                    List<LocationHelper> country = new ArrayList<>();
                    if (search.length() > 0) {
                        for (int i3 = 0; i3 < city.size(); i3++) {
                            if (city.get(i3).name.toLowerCase().contains(search.toLowerCase()) || city.get(i3).nameSearch.toLowerCase().contains(search.toLowerCase())) {
                                country.add(city.get(i3));
                            }
                        }
                    } else {
                        country = city;
                    }
                    adaptercity.updateSearch(country);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }



    //LinCountry
    @SuppressLint("all")
    @OnClick(R.id.filterActivityLinCountry)
    public void lin_country() {


        // Country picker, built the same way as the city picker; confirming here also resets the
        // lower levels and starts the state request.
        Dialog  dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_area_dialog);
        EditText search = dialog.findViewById(R.id.etSearch);
        RecyclerView area_list = dialog.findViewById(R.id.area_list_rv);
        Button doneBtn = dialog.findViewById(R.id.done_btn);
        Button cancel_bt = dialog.findViewById(R.id.cancel_bt);

        TextView tv_title_no_data = dialog.findViewById(R.id.tv_title_no_data);
        tv_title_no_data.setText("" + preferenceManagerOrginal.getJSONKeyStringObject("no_country_found"));
        doneBtn.setText("" + preferenceManagerOrginal.getJSONKeyStringObject("done"));
        cancel_bt.setText("" + preferenceManagerOrginal.getJSONKeyStringObject("cancel"));
        area_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        area_list.setItemAnimator(new DefaultItemAnimator());

        search.setHint("" + preferenceManagerOrginal.getJSONKeyStringObject("search_country"));
        dialog.setCancelable(false);


        spsEditText = dialog.findViewById(R.id.spEditText);
        spsEditText.SetHint(preferenceManagerOrginal.getJSONKeyStringObject("search_country"));

        spsEditText.SetUses(false, true);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Done with no pending country shows the select_country text as an error and keeps
                // the dialog open.
                if (TempcountryId.equalsIgnoreCase("-1")) {
                    Tools.toast(AddMoreFilterActivity.this, preferenceManagerOrginal.getJSONKeyStringObject("select_country"), VariableBag.ERROR);
                } else {
                    dialog.dismiss();
                    // The committed country changes here, so the state and city picked for the
                    // previous country are cleared before the new states load.
                    countryId = TempcountryId;
                    countryName = TempcountryName;
                    Tools.hideSoftKeyboard(AddMoreFilterActivity.this);
                    filterActivityTvCountry.setText("" + countryName);
                    ClearState();
                    ClearCity();
                    // When Tools.vpn reports true, the state request is skipped and an alert
                    // offers Retry, which restarts this activity through reload.
                    if (Tools.vpn(AddMoreFilterActivity.this)) {
                        AlertDialog.Builder alertadd = new AlertDialog.Builder(AddMoreFilterActivity.this);
                        alertadd.setMessage("" + preferenceManagerOrginal.getJSONKeyStringObject("vpn_connection"));
                        alertadd.setPositiveButton("" + preferenceManagerOrginal.getJSONKeyStringObject("retry"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                reload();
                            }
                        });
                        alertadd.show();
                    } else {
                        // The loader shown here is stopped in both onError and onNext.
                        tools.showLoading();
                        // Requests the states of the just-committed countryId in the user's
                        // language.
                        call.getState("getState", countryId,preferenceManagerOrginal.getLanguageId())
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        tools.stopLoading();
                                    }

                                    @Override
                                    public void onNext(String response2) {
                                        try {
                                            Gson gson = new Gson();
                                            LocationResponse co = gson.fromJson(GzipUtils.decrypt(response2), LocationResponse.class);
                                            tools.stopLoading();

                                            // On a 200 status the state list is replaced with a
                                            // new list of LocationHelper items built from name,
                                            // search name and state id; otherwise the server
                                            // message is shown as an error toast.
                                            if (co.getStatus().equalsIgnoreCase("200")) {
                                                //Locations
                                                states = new ArrayList<>();
                                                states.clear();

                                                for (int i = 0; i < co.getStates().size(); i++) {
                                                    states.add(new LocationHelper(co.getStates().get(i).getName(), co.getStates().get(i).getNameSearch(), co.getStates().get(i).getStateId()));
                                                }
                                            } else {
                                                Tools.toast(AddMoreFilterActivity.this, co.getMessage(), VariableBag.ERROR);

                                            }

                                        } catch (Exception e) {
                                            // A decrypt or parse failure is rethrown wrapped in a
                                            // RuntimeException.
                                            throw new RuntimeException(e);
                                        }
                                    }
                                });
                    }


                }

            }
        });
        cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The adapter starts from the committed country id, so reopening the picker passes the
        // current choice back into SpinAdapter.
        if (country != null) {
            adaptercountry = new SpinAdapter(AddMoreFilterActivity.this, country, Integer.parseInt(countryId), countryId);

            adaptercountry.setOnItemClickListener(new SpinAdapter.AreaSingleClickListener() {
                @Override
                public void onItemClickListener(String areaName, String aresId, int position) {
                    // Tapping a country only records it as pending; the state request waits for
                    // Done.
                    adaptercountry.selectedItem();
                    TempcountryId = aresId;
                    TempcountryName = areaName;
                    Tools.hideSoftKeyboard(AddMoreFilterActivity.this);
                }
            });
            area_list.setAdapter(adaptercountry);
        }
        // The filter's local result list shares the name country, so the field is reached as
        // AddMoreFilterActivity.this.country when reading the full list.
        spsEditText.setOnChangeTextListener(new SpsEditText.OnChangeTextListener() {
            @Override
            public void onEvent() {
                String search = spsEditText.GetText();

                if (country != null) {
                    List<LocationHelper> country = new ArrayList<>();
                    if (search.length() > 0) {
                        // Matches by case-insensitive substring on search name or name; an empty
                        // query returns the whole country list.
                        for (int i = 0; i < AddMoreFilterActivity.this.country.size(); i++) {
                            if (AddMoreFilterActivity.this.country.get(i).nameSearch.toLowerCase().contains(search.toLowerCase()) || AddMoreFilterActivity.this.country.get(i).name.toLowerCase().contains(search.toLowerCase())) {
                                country.add(AddMoreFilterActivity.this.country.get(i));
                            }
                        }
                    } else {
                        country = AddMoreFilterActivity.this.country;
                    }

                    adaptercountry.updateSearch(country);
                }
            }
        });


        // EditText path for the country filter; the query is trimmed before the same substring
        // match.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String search = charSequence.toString().trim();
                if (country != null) {
                    List<LocationHelper> country = new ArrayList<>();
                    if (search.length() > 0) {
                        for (int i3 = 0; i3 < AddMoreFilterActivity.this.country.size(); i3++) {
                            if (AddMoreFilterActivity.this.country.get(i3).name.toLowerCase().contains(search.toLowerCase()) || AddMoreFilterActivity.this.country.get(i3).nameSearch.toLowerCase().contains(search.toLowerCase())) {
                                country.add(AddMoreFilterActivity.this.country.get(i3));
                            }
                        }
                    } else {
                        country = AddMoreFilterActivity.this.country;
                    }

                    adaptercountry.updateSearch(country);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    //LinState
    @SuppressLint("all")
    @OnClick(R.id.filterActivityLinState)
    public void lin_state() {

        // State picker; confirming a state clears the city level and starts the city request for
        // that state.
        Dialog dialog = new Dialog(AddMoreFilterActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_area_dialog);
        EditText search = dialog.findViewById(R.id.etSearch);
        RecyclerView area_list = dialog.findViewById(R.id.area_list_rv);
        TextView tv_title_no_data = dialog.findViewById(R.id.tv_title_no_data);
        tv_title_no_data.setText("" + preferenceManagerOrginal.getJSONKeyStringObject("no_state_found"));
        Button doneBtn = dialog.findViewById(R.id.done_btn);
        Button cancel_bt = dialog.findViewById(R.id.cancel_bt);
        doneBtn.setText("" + preferenceManagerOrginal.getJSONKeyStringObject("done"));
        cancel_bt.setText("" + preferenceManagerOrginal.getJSONKeyStringObject("cancel"));
        area_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        area_list.setItemAnimator(new DefaultItemAnimator());
        search.setHint("" + preferenceManagerOrginal.getJSONKeyStringObject("search_state"));


        spsEditText = dialog.findViewById(R.id.spEditText);
        spsEditText.SetHint(preferenceManagerOrginal.getJSONKeyStringObject("search_state"));

        spsEditText.SetUses(false, true);
        // Made non-cancelable like the other pickers, so Done or Cancel closes it.
        dialog.setCancelable(false);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Done needs a pending state; otherwise it shows the please_select_state text and
                // leaves the dialog open.
                if (!TempstateId.equals("-1")) {

                    dialog.dismiss();
                    stateId = TempstateId;
                    stateName = TempstateName;
                    filterActivityTvState.setText("" + stateName);
                    // A new state invalidates any city chosen before, so the city level is reset
                    // before the city list is fetched again.
                    ClearCity();
                    Tools.hideSoftKeyboard(AddMoreFilterActivity.this);
                    // The same VPN check as the country picker; Retry restarts the activity and no
                    // city request is sent.
                    if (Tools.vpn(AddMoreFilterActivity.this)) {
                        AlertDialog.Builder alertadd = new AlertDialog.Builder(AddMoreFilterActivity.this);
                        alertadd.setMessage("" + preferenceManagerOrginal.getJSONKeyStringObject("vpn_connection"));
                        alertadd.setPositiveButton("" + preferenceManagerOrginal.getJSONKeyStringObject("retry"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                reload();
                            }
                        });
                        alertadd.show();
                    } else {
                        tools.showLoading();
                        // Requests the cities of the just-committed stateId in the user's
                        // language.
                        call.getCity("getCity", stateId,preferenceManagerOrginal.getLanguageId())
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        tools.stopLoading();
                                    }

                                    @Override
                                    public void onNext(String response2) {
                                        try {
                                            Gson gson = new Gson();
                                            LocationResponse co = gson.fromJson(GzipUtils.decrypt(response2), LocationResponse.class);
                                            tools.stopLoading();

                                            gson.toJson(co);

                                            // On a 200 status the city list is replaced with
                                            // LocationHelper items built from name, search name
                                            // and city id.
                                            if (co.getStatus().equalsIgnoreCase("200")) {

                                                city = new ArrayList<>();
                                                city.clear();

                                                for (int i = 0; i < co.getCities().size(); i++) {
                                                    city.add(new LocationHelper(co.getCities().get(i).getName(), co.getCities().get(i).getNameSearch(), co.getCities().get(i).getCity_id()));
                                                }

                                            } else {
                                                Tools.toast(AddMoreFilterActivity.this, co.getMessage(), VariableBag.ERROR);

                                            }
                                        } catch (Exception e) {
                                            // A decrypt or parse failure is rethrown wrapped in a
                                            // RuntimeException.
                                            throw new RuntimeException(e);
                                        }
                                    }
                                });

                    }


                } else {
                    Tools.toast(AddMoreFilterActivity.this, "" + preferenceManagerOrginal.getJSONKeyStringObject("please_select_state"), VariableBag.ERROR);
                }
            }
        });
        cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        if (states != null) {
            // Builds the state adapter from the current state list and the committed state id,
            // parsed as an int and also passed as the string.
            adapterstate = new SpinAdapter(AddMoreFilterActivity.this, states, Integer.parseInt(stateId), stateId);

            adapterstate.setOnItemClickListener(new SpinAdapter.AreaSingleClickListener() {
                @Override
                public void onItemClickListener(String areaName, String aresId, int position) {
                    adapterstate.selectedItem();
                    TempstateId = aresId;
                    TempstateName = areaName;
                    Tools.hideSoftKeyboard(AddMoreFilterActivity.this);
                }
            });
            area_list.setAdapter(adapterstate);
        }
        // Filters the state list by case-insensitive substring on search name or name; an empty
        // query shows every state.
        spsEditText.setOnChangeTextListener(new SpsEditText.OnChangeTextListener() {
            @Override
            public void onEvent() {
                String search = spsEditText.GetText();

                if (states != null) {
                    List<LocationHelper> country = new ArrayList<>();
                    if (search.length() > 0) {
                        for (int i = 0; i < states.size(); i++) {
                            if (states.get(i).nameSearch.toLowerCase().contains(search.toLowerCase()) || states.get(i).name.toLowerCase().contains(search.toLowerCase())) {
                                country.add(states.get(i));
                            }
                        }
                    } else {
                        country = states;
                    }

                    adapterstate.updateSearch(country);
                }
            }
        });



        // EditText path for the state filter; it trims the query and feeds adapterstate like the
        // listener above.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String search = charSequence.toString().trim();
                if (states != null) {
                    List<LocationHelper> country = new ArrayList<>();
                    if (search.length() > 0) {
                        for (int i3 = 0; i3 < states.size(); i3++) {
                            if (states.get(i3).name.toLowerCase().contains(search.toLowerCase()) || states.get(i3).nameSearch.toLowerCase().contains(search.toLowerCase())) {
                                country.add(states.get(i3));
                            }
                        }
                    } else {
                        country = states;
                    }

                    adapterstate.updateSearch(country);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    
    /**
     * Back navigation closes this screen without passing a result.
     */
    public void onBackPress() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before any bound view is touched, which setData and the
        // banner load below rely on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        tools = new Tools(this);
        // Creates the service that the country and state Done handlers use for their requests.
        call= RestClient.createService(RestCall.class,VariableBag.MAIN_URL,VariableBag.MAIN_KEY);
        preferenceManager = new AddMorePreferenceManager(AddMoreFilterActivity.this);
        preferenceManagerOrginal = new PreferenceManager(AddMoreFilterActivity.this);

        // Loads the back banner URL from the add-more preferences into the header image and logs
        // the same URL.
        Tools.displayImageViewURL(AddMoreFilterActivity.this, filterActivityIvBack, preferenceManager.getBackBanner());
        Tools.log("@@", "onCreate: " + preferenceManager.getBackBanner());

        // The offline sheet is created once and made non-cancelable, so it stays up until
        // stateChanged cancels it on reconnect.
        if (dialog == null) {
            dialog = new BottomSheetDialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.my_customdialog_internet);
            dialog.setCancelable(false);
        }

                // Only the placeholder labels are set here; the country request waits for the
                // connectivity callback.
                setData();
        // Routes the system back action through onBackPress while this activity is at least
        // started.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });
    }

    @Override
    protected void onStart() {
        // Registers this activity as the ConnectivityListner listener and registers the
        // InternetConnection receiver for CONNECTIVITY_ACTION.
        super.onStart();
        ConnectivityListner.getInstance().setListener(AddMoreFilterActivity.this);
        IntentFilter i = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // On SDK O and above the receiver is registered through the overload that takes the
        // RECEIVER_EXPORTED flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.registerReceiver(mybroadcast, i, Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(mybroadcast, i);
        }
    }

    @Override
    public void onStop() {
        // Unregisters the receiver registered in onStart; the call sits in a try because Android
        // throws when asked to unregister a receiver that is not registered.
        super.onStop();
        try {
            unregisterReceiver(mybroadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts this activity with its own intent and no transition animation; the Retry buttons of
     * both VPN alerts call it.
     */
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @Override
    public void stateChanged() {
        try {
            if (!isDestroyed()&&!isFinishing()){
                if (ConnectivityListner.getInstance().getState()) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    initCode();

                } else {

                    if (dialog != null) {
                        dialog.show();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
