/*
 * Shows a society's gatekeepers as a searchable chat list with a count badge. When the view is
 * created, the list is first filled from a reply cached in preferences. Each onResume then calls
 * the list endpoint through RestCall with RxJava, and onPause cancels that request. A successful
 * reply is decoded, saved back as the cache together with the count, and pushed into one
 * CallListAdapter, which is created once and updated after that. Tapping an item opens
 * ChatViewActivity for that gatekeeper, and the call callback opens the dialer.
 */
package com.daldalix.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.chat.adaptor.CallListAdapter;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.GatekeeperListResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Collections;

import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ChatGatekeeperFragment extends Fragment {

    @BindView(R.id.recy_call_list)
    RecyclerView recy_chat_list;
    @BindView(R.id.tv_no_chat)
    TextView tv_no_chat;
    @BindView(R.id.ps_bar)
    ProgressBar ps_bar;
    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    /**
     * Badge view handed in by the host through setTextView; it may still be null, so every write
     * to it is null-checked.
     */
    TextView tvCount;
    PreferenceManager preferenceManager;
    private RestCall restCall;
    /**
     * Kept so onPause can cancel a list request that is still in flight.
     */
    private Subscription gatekeeperSubscription;
    /**
     * Built from the first data that arrives and reused afterwards; setInterface and the search
     * watcher both rely on it being set.
     */
    CallListAdapter callListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_chat_gatekeeper,
                container, false);

        ButterKnife.bind(this, rootView);

        preferenceManager = new PreferenceManager(requireActivity());



        // The service is set up with the stored base URL, API key and user id, plus a password
        // that Tools derives from the society id, user id and stored mobile number.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        recy_chat_list.setHasFixedSize(true);
        // A vertical linear layout is set here, while the adapter is attached later, once the
        // cache or network data arrives.
        recy_chat_list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        return rootView;
    }

    public void initCode(){
        // Queues the load on the main thread; the request itself is moved to the io scheduler
        // inside loadGatekeepers.
        requireActivity().runOnUiThread(this::loadGatekeepers);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again each time the user comes back to this
        // screen.
        initCode();
    }

    @Override
    public void onPause() {
        super.onPause();
        // After unsubscribing, a pending reply no longer reaches onNext or onError, so a paused
        // screen gets no view updates.
        if (gatekeeperSubscription != null && !gatekeeperSubscription.isUnsubscribed()) {
            gatekeeperSubscription.unsubscribe();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The search hint is a localized string looked up by key from preference-stored JSON.
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_gatekeeper"));

        try{
            // Because onViewCreated runs before onResume, the last saved reply appears before the
            // network call starts; any failure while reading the cache is only logged.
            GatekeeperListResponse gatekeeperListResponse = preferenceManager.getObject("gatekeeperListResponse",GatekeeperListResponse.class);
            if(gatekeeperListResponse!=null){
                if(gatekeeperListResponse.getStatus()!=null &&
                        gatekeeperListResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) ){

                    if(gatekeeperListResponse.getGatekeeper()!=null &&
                            gatekeeperListResponse.getGatekeeper().size()>0){
                        ps_bar.setVisibility(View.GONE);
                        recy_chat_list.setVisibility(View.VISIBLE);
                        relativeSearchCart.setVisibility(View.VISIBLE);
                        tv_no_chat.setVisibility(View.GONE);

                        if(callListAdapter!=null) {
                            callListAdapter.upDateData(gatekeeperListResponse.getGatekeeper());
                        }else{
                            callListAdapter = new CallListAdapter(requireActivity(), gatekeeperListResponse.getGatekeeper());
                            recy_chat_list.setAdapter(callListAdapter);
                        }
                        // The badge shows the count saved by the last successful network load, not
                        // one recomputed from the cached list.
                        if(preferenceManager.getChatGateCurrentCount() >0){
                            if(tvCount!=null){
                                tvCount.setText(preferenceManager.getChatGateCurrentCount()+"");
                                tvCount.setVisibility(View.VISIBLE);
                            }
                        } else{
                            if(tvCount!=null) {
                                tvCount.setText("");
                                tvCount.setVisibility(View.GONE);
                            }
                        }

                        setInterface();
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering goes through the adapter, which toggles the no-chat text and the list
                // itself.
                if (callListAdapter.getItemCount() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                    callListAdapter.search(s, tv_no_chat, recy_chat_list);
                }
                // The close icon hides only once the search text is empty.
                if (s.length() < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void loadGatekeepers() {
        preferenceManager = new PreferenceManager(requireActivity());
        // The request runs on the io scheduler and its callbacks on a new thread, so each callback
        // must switch to the UI thread before it touches any view.
        gatekeeperSubscription = restCall.GetSecurityList("getekeeperList",preferenceManager.getSocietyId(),preferenceManager.getRegisteredUserId(),preferenceManager.getUnitId(),preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Tools.log("retrofitCall", "onError: " + e);
                        // isVisible is false once the fragment is hidden or detached; returning
                        // early keeps requireActivity from being called with no activity.
                        if (!isVisible())
                            return;
                        requireActivity().runOnUiThread(() -> {
                            ps_bar.setVisibility(View.GONE);
                            // A list already on screen stays as it is after a failure; the empty
                            // message appears only when nothing was ever loaded.
                            if (callListAdapter == null) {
                                tv_no_chat.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onNext(String json) {
                        if (!isVisible())
                            return;
                        requireActivity().runOnUiThread(() -> {
                            try {
                                // The body arrives as a string that GzipUtils.decrypt turns into
                                // JSON before Gson maps it to the response type.
                                GatekeeperListResponse gatekeeperListResponse = new Gson().fromJson(GzipUtils.decrypt(json), GatekeeperListResponse.class);


                                if(gatekeeperListResponse.getStatus().equals(VariableBag.SUCCESS_CODE)) {

                                        ps_bar.setVisibility(View.GONE);
                                        recy_chat_list.setVisibility(View.VISIBLE);
                                        relativeSearchCart.setVisibility(View.VISIBLE);
                                        tv_no_chat.setVisibility(View.GONE);

                                        try {
                                            Collections.sort(gatekeeperListResponse.getGatekeeper(), (o1, o2) -> {
                                                return 0;
                                            });
                                        } catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        // The list is shown in the reverse of the order the server
                                        // sent it.
                                        Collections.reverse(gatekeeperListResponse.getGatekeeper());

                                        int allCount = 0;
                                    // The count includes every gatekeeper whose chat_status is
                                    // present and not "0"; for example, statuses "0", "3" and null
                                    // give a count of 1.
                                    for (GatekeeperListResponse.Gatekeeper gatekeeper : gatekeeperListResponse.getGatekeeper()) {
                                        if (gatekeeper.getChat_status() != null && !gatekeeper.getChat_status().equalsIgnoreCase("0")) {
                                            allCount++;
                                        }
                                    }

                                    preferenceManager.setChatGateCurrentCount(allCount);
                                    // Saving the whole reply makes it the cache that onViewCreated
                                    // shows on the next visit.
                                    preferenceManager.setObject("gatekeeperListResponse",gatekeeperListResponse);
                                    if (callListAdapter != null) {
                                        callListAdapter.upDateData(gatekeeperListResponse.getGatekeeper());
                                    } else {
                                        callListAdapter = new CallListAdapter(requireActivity(), gatekeeperListResponse.getGatekeeper());
                                        recy_chat_list.setAdapter(callListAdapter);
                                    }
                                    if (allCount > 0) {
                                        if (tvCount != null) {
                                            tvCount.setText(allCount + "");
                                            tvCount.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (tvCount != null) {
                                            tvCount.setText("");
                                            tvCount.setVisibility(View.GONE);
                                        }
                                    }
                                    // Clearing the search box drops any filter left over from
                                    // before and lets the watcher hide the close icon, so the
                                    // fresh list is shown in full.
                                    etSearch.getText().clear();
                                    setInterface();



                                }
                                else{
                                    // A status other than success hides both the list and the
                                    // search bar and shows the empty message instead.
                                    ps_bar.setVisibility(View.GONE);
                                    recy_chat_list.setVisibility(View.GONE);
                                    relativeSearchCart.setVisibility(View.GONE);
                                    tv_no_chat.setVisibility(View.VISIBLE);
                                }


                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        });
                    }
                });
    }



    /**
     * callListAdapter must already be set; both callers reach this only after creating or updating
     * the adapter.
     */
    void setInterface(){
        callListAdapter.setUpInterface(new CallListAdapter.MyCallHistoryInterface() {
            @Override
            public void Call(boolean canDial, boolean canDialAlt, GatekeeperListResponse.Gatekeeper item) {

                // Either flag being true dials the gatekeeper's emp_mobile; when both are false,
                // nothing happens.
                if (canDial) {
                    Tools.callDialer(requireActivity(), item.getEmp_mobile());

                } else if (canDialAlt) {
                    Tools.callDialer(requireActivity(), item.getEmp_mobile());
                }
            }

            @Override
            public void Click(String type, int position, GatekeeperListResponse.Gatekeeper item) {


                // The keyboard is closed first so it is not left open above the chat screen.
                Tools.hideSoftKeyboard(requireActivity(),etSearch);

                // The extras identify the gatekeeper to ChatViewActivity by id, name, profile and
                // mobile, under the fixed block name "Gatekeeper".
                Intent intent = new Intent(requireActivity(), ChatViewActivity.class);
                intent.putExtra("userType", "gaurd");
                intent.putExtra("userId", item.getEmpId());
                intent.putExtra("userProfile", item.getEmpProfile());
                intent.putExtra("userName", item.getEmpName());
                intent.putExtra("block_name", "Gatekeeper");
                intent.putExtra("sentTo", "1");
                intent.putExtra("recidentMobile", item.getEmp_mobile());
                intent.putExtra("publicMobile", "1"); // public number
                startActivity(intent);

            }
        });

    }




    @OnClick(R.id.imgClose)
    public void imgClose() {
        // Clearing the text makes the watcher run with an empty string, which resets the filter in
        // the adapter.
        etSearch.setText("");
        imgClose.setVisibility(View.GONE);

    }

    /**
     * Until the host calls this, count updates change only the stored value and not any view.
     */
    public void setTextView(TextView tvCount) {
        this.tvCount = tvCount;
    }



}
