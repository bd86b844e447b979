/*
 * Shows the signed-in user's access cards in a searchable list, reloaded from the server whenever
 * the fragment resumes or the list is pulled down. onCreateView binds the views, builds the REST
 * service from stored preferences and wires the search box to the adapter's filter.
 * GetAccessCardList hides the content, shows a progress bar and, once the response is decoded on
 * the UI thread, shows either the list or the empty-state panel. Edit and delete taps from the
 * adapter either open the add/edit screen or ask for confirmation and run CallDelete, which
 * reloads the list on success. onResume reads restCall, so onCreateView must have run before it.
 */
package com.daldalix.accesscard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.AccessCardResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MyCardFragment extends Fragment {

    /**
     * Set up in onCreateView and read by every request builder, so none of the request methods may
     * run before the view exists.
     */
    PreferenceManager preferenceManager;
    Tools tools;
    RestCall restCall;


    @BindView(R.id.AccessCardActivitypullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.AccessCardActivitylin_root)
    LinearLayout AccessCardActivitylin_root;
    @BindView(R.id.AccessCardActivitylinLayNoData)
    LinearLayout AccessCardActivitylinLayNoData;
    @BindView(R.id.lin_ps_load)
    LinearLayout psBar;
    @BindView(R.id.AccessCardActivitytvNodataAvailable)
    TextView txtNodata;
    @BindView(R.id.AccessCardActivityimgIcon)
    ImageView ImgNodata;
    @BindView(R.id.AccessCardActivityivSearch)
    ImageView ivSearch;
    @BindView(R.id.AccessCardActivityetSearch)
    EditText etSearch;
    @BindView(R.id.AccessCardActivityimgClose)
    ImageView imgClose;
    @BindView(R.id.AccessCardActivityrelativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.AccessCardActivityrecyclerServiceProvider)
    RecyclerView recyclerAccessCard;
    @BindView(R.id.fab_add)
    FloatingActionButton fab_add;



    /**
     * Stays null until the first successful, non-empty load; each later load replaces it with a
     * fresh adapter, so any earlier search filter is lost.
     */
    AccessCardAdapter accessCardAdapter;
    AddEditAccessCardDialogFragment addEditAccessCardDialogFragment;
    private FincasysDialog fincasysDialog;




    public MyCardFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_requested_access_card, container, false);

        ButterKnife.bind(this, view);
        tools = new Tools(getActivity());

        preferenceManager = new PreferenceManager(requireActivity());
        // The service carries the base URL, API key, user id and a password that
        // Tools.getCurrentPassword derives from the society id, user id and stored mobile number,
        // so every call below goes out with these values.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
        Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId() , preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        Tools.displayImage(getContext(), ImgNodata, preferenceManager.getNoDataIcon());
        txtNodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        recyclerAccessCard.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Clearing the search first fires the text watcher with empty text, which resets the old
        // adapter's filter and hides the close icon before the new list arrives.
        pullToRefresh.setOnRefreshListener(() -> {
            etSearch.setText("");
            GetAccessCardList();
        });
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));

        etSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Filtering only happens once an adapter exists; before the first load, typing neither
            // filters nor shows the close icon.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (accessCardAdapter != null) {

                    imgClose.setVisibility(View.VISIBLE);
                    accessCardAdapter.search(s, AccessCardActivitylinLayNoData, recyclerAccessCard);
                }

                // The close icon is hidden only when the search text is empty.
                if (s.length() < 1)
                    imgClose.setVisibility(View.GONE);
            }

            public void afterTextChanged(Editable s) {

            }
        });


        return view;
    }


    /**
     * All panels are hidden up front so that only the progress bar shows; the response handler
     * then shows either the list or the empty-state panel.
     */
    public void GetAccessCardList() {
        AccessCardActivitylin_root.setVisibility(View.GONE);
        AccessCardActivitylinLayNoData.setVisibility(View.GONE);
        recyclerAccessCard.setVisibility(View.GONE);
        psBar.setVisibility(View.VISIBLE);
        // Results are observed on an io thread, so both callbacks must post their view changes
        // through runOnUiThread; results that arrive while the fragment isn't visible are dropped.
        restCall.GetMyAccessCardList("GetMyAccessCardList", preferenceManager.getSocietyId(),preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                preferenceManager.getKeyValueString(VariableBag.USER_TYPE), preferenceManager.getKeyValueString(VariableBag.MEMBER_STATUS), preferenceManager.getLanguageId()).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pullToRefresh.setRefreshing(false);
                                    psBar.setVisibility(View.GONE);
                                    relativeSearchCart.setVisibility(View.GONE);
                                    recyclerAccessCard.setVisibility(View.GONE);
                                    AccessCardActivitylin_root.setVisibility(View.VISIBLE);
                                    AccessCardActivitylinLayNoData.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }


                    @Override
                    public void onNext(Object o) {

                        // The body comes back as a String that GzipUtils.decrypt turns into JSON
                        // before Gson maps it onto AccessCardResponse.
                        String s = (String) o;
                        if (isVisible()) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    AccessCardResponse accessCardResponse;
                                    try {
                                        accessCardResponse = new Gson().fromJson(GzipUtils.decrypt(s), AccessCardResponse.class);
                                        pullToRefresh.setRefreshing(false);
                                        psBar.setVisibility(View.GONE);
                                        // A status that matches SUCCESS_CODE, ignoring case, with
                                        // at least one card shows the list; a failure status or an
                                        // empty list shows the no-data panel instead. A null
                                        // status or card list throws and lands in the catch below.
                                        if (accessCardResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) && !accessCardResponse.getAccessCards().isEmpty()) {
                                            relativeSearchCart.setVisibility(View.VISIBLE);
                                            AccessCardActivitylinLayNoData.setVisibility(View.GONE);
                                            recyclerAccessCard.setVisibility(View.VISIBLE);
                                            AccessCardActivitylin_root.setVisibility(View.VISIBLE);
                                            // The adapter gets the full card list; search later
                                            // narrows what it shows and toggles the no-data panel
                                            // and recycler passed to it.
                                            accessCardAdapter = new AccessCardAdapter(getContext(), accessCardResponse.getAccessCards());
                                            recyclerAccessCard.setAdapter(accessCardAdapter);
                                            accessCardAdapter.SetUp(new AccessCardAdapter.ClickData() {
                                                @Override
                                                public void GetAccessCardFormList(ArrayList<AccessCardResponse.AccessCard> accessCards, int pos) {
                                                }

                                                @Override
                                                public void GetAccessCardListUpdate(AccessCardResponse.AccessCard accessCard) {
                                                    // Edit mode passes is_edit true and the whole card
                                                    // as a Serializable extra; when the user returns,
                                                    // onResume reloads the list, so edits show up
                                                    // without a local update.
                                                    Intent intent = new Intent(getActivity(), AddEditAccessCardActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putBoolean("is_edit", true);
                                                    bundle.putSerializable("access_card", accessCard);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);


                                                }

                                                @Override
                                                public void GetAccessCardDelete(AccessCardResponse.AccessCard accessCard) {
                                                    // The dialog hands back the label of the button
                                                    // tapped, so deletion only proceeds when that label
                                                    // equals the same "Yes" string passed in here.
                                                    new DialogHelper(getActivity()).showPermissionDialog("Are you sure want to delete?", "Yes", "No", word -> {
                                                        if (word.equalsIgnoreCase("Yes")) {
                                                            CallDelete(accessCard);
                                                        }
                                                    });
                                                }
                                            });


                                        } else {
                                            relativeSearchCart.setVisibility(View.GONE);
                                            recyclerAccessCard.setVisibility(View.GONE);
                                            AccessCardActivitylin_root.setVisibility(View.VISIBLE);
                                            AccessCardActivitylinLayNoData.setVisibility(View.VISIBLE);
                                        }
                                    } catch (Exception e) {
                                        pullToRefresh.setRefreshing(false);
                                        psBar.setVisibility(View.GONE);
                                        relativeSearchCart.setVisibility(View.GONE);
                                        recyclerAccessCard.setVisibility(View.GONE);
                                        AccessCardActivitylin_root.setVisibility(View.VISIBLE);
                                        AccessCardActivitylinLayNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }


                    }
                });
    }


    @OnClick(R.id.AccessCardActivityimgClose)
    public void imgClose() {
        // Clearing the text fires the watcher with empty text, which also resets the adapter's
        // filter.
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
        Tools.hideSoftKeyboard(requireActivity());


    }

    @OnClick(R.id.fab_add)
    public void fab_add() {
        // Create mode sends is_edit false and no card, which is how AddEditAccessCardActivity can
        // tell an add apart from an edit.
        Intent intent = new Intent(getActivity(), AddEditAccessCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_edit", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void CallDelete(AccessCardResponse.AccessCard accessCard) {
        // Every path that reaches a callback while the host is attached pairs this with
        // stopLoading, in onError or in onNext.
        tools.showLoading();
        // Unlike the list call, this one subscribes on io and observes on a new thread; in both
        // cases the callbacks run off the main thread, hence the runOnUiThread hops.
        restCall.DeleteAccessCard("DeleteAccessCard", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),accessCard.getAccess_card_id(),preferenceManager.getLanguageId()).
                subscribeOn(Schedulers.io()).
                observeOn(Schedulers.newThread()).
                subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null activity means the fragment is detached, so there is no UI thread
                        // handle to post to and the result is ignored.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                tools.stopLoading();
                            }
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        String s = (String) o;

                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                                    tools.stopLoading();
                                    // Only a success status shows the server message and reloads
                                    // the list; any other status just stops the loader without
                                    // feedback.
                                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        Toast.makeText(activity, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                        // The list is fetched again instead of removing the card
                                        // locally, so what the user sees matches the server.
                                        GetAccessCardList();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    tools.stopLoading();
                                }
                            }
                        });

                    }
                });
    }


    /**
     * Dismissing here and in onDestroyView means a shown add/edit dialog never outlives the
     * fragment's view or host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (addEditAccessCardDialogFragment != null) {
            if (addEditAccessCardDialogFragment.isVisible()) {
                addEditAccessCardDialogFragment.dismiss();
            }

        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (addEditAccessCardDialogFragment != null) {
            if (addEditAccessCardDialogFragment.isVisible()) {
                addEditAccessCardDialogFragment.dismiss();
            }

        }

    }

    /**
     * Runs on every resume, including after returning from AddEditAccessCardActivity, so the list
     * always reflects the latest server state. Clearing the search after starting the request
     * resets the old adapter's filter while the reload is in flight.
     */
    @Override
    public void onResume() {
        super.onResume();
        GetAccessCardList();
        etSearch.setText("");
    }

}
