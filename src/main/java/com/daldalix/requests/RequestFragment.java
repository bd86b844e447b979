/*
 * Shows the current unit's list of requests and keeps it in step with the server. Every load goes
 * through initCode. It builds a RestCall from stored preferences, fetches the list off the main
 * thread, decodes it with GzipUtils and Gson, and then, on the UI thread, shows either the list,
 * the no-data panel or the loading panel. onResume reloads the list and rearms isNewIntent, the
 * flag that stops a second screen launch until the next resume. Pull-to-refresh and a successful
 * delete reload through reloadRequests, and search text is filtered by the adapter.
 */
package com.daldalix.requests;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.daldalix.networkResponce.GeneralResponse;
import com.daldalix.networkResponce.RequestResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint("NonConstantResourceId")
public class RequestFragment extends Fragment {
    @BindView(R.id.RequestFragment_FabAdd)
    FloatingActionButton fabAdd;
    @BindView(R.id.RequestFragment_Re_Complains)
    RecyclerView ReComplains;
    @BindView(R.id.RequestFragment_pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.RequestFragment_lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.RequestFragment_tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.RequestFragment_linLayNoData)
    LinearLayout linLayNoData;

    /**
     * Created on the first response that has items and reused afterwards, so later loads only call
     * upDateData. It stays null until then, and the search watcher checks for that.
     */
    RequestAdapter requestAdapter;
    /**
     * Blocks repeated launches from fast taps. It is cleared when the add button or a list item
     * starts an activity, and set again only in onResume.
     */
    boolean isNewIntent = true;
    PreferenceManager preferenceManager;
    Tools tools;
    FincasysDialog fincasysDialog;
    /**
     * Taken from the last parsed response and passed as an extra to AddRequest; it stays 0 until a
     * response has been parsed.
     */
    int audioDuration = 0;

    @BindView(R.id.RequestFragment_relativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.RequestFragment_imgIcon)
    ImageView imgIcon;
    @BindView(R.id.RequestFragment_rel_root)
    RelativeLayout rel_root;

    // The pull-to-refresh, as RequestResultCallback forwards it.
    static void handleRefresh(RequestFragment fragment) {
        fragment.reloadRequests();
    }

    // The delayed end of a pull-to-refresh, as RequestUiRunnable runs it.
    static void handleRefreshEnd(RequestFragment fragment) {
        fragment.stopRefreshing();
    }

    private void stopRefreshing() {
        pullToRefresh.setRefreshing(false);
    }

    /**
     * Shows the spinner and clears any search so the fresh list is not filtered, then starts a new
     * load. The spinner is turned off after 2500 ms whether or not the load has finished by then.
     */
    private void reloadRequests() {
        pullToRefresh.setRefreshing(true);
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
        initCode();
        new Handler(Looper.getMainLooper()).postDelayed(this::stopRefreshing, 2500);
    }

    @OnClick(R.id.RequestFragment_FabAdd)
    public void fab_add_chat() {
        // A second tap before onResume has rearmed the flag does nothing.
        if (isNewIntent) {
            isNewIntent = false;
            Intent intent = new Intent(requireActivity(), AddRequest.class);
            // isEdit false opens AddRequest with no existing request, marked by Ctag "0".
            intent.putExtra("Ctag", "0");
            intent.putExtra("isEdit", false);
            intent.putExtra("audioDuration", audioDuration);
            startActivity(intent);
        }
    }

    @OnClick(R.id.imgClose)
    public void imgClose() {
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
    }

    public RequestFragment() {

    }

    /**
     * Builds the client from the stored base URL, API key and user id, plus a password that
     * Tools.getCurrentPassword derives from society id, user id and mobile number. It then asks
     * for the list for the current unit, society, user and language. The call runs on the io
     * scheduler, results arrive on a new thread, and every view change is posted back with
     * runOnUiThread. It needs preferenceManager, so it must not run before onCreateView.
     */
    public void initCode() {
        RestCall getChat = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        // The same getChat client is captured by the delete handler below, so a delete uses the
        // credentials of the load that built the list.
        getChat.getRequest("getRequest",
                        preferenceManager.getUnitId(),
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getLanguageId()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public final void onCompleted() {
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public final void onError(Throwable e) {
                        // Errors are dropped unless the fragment is visible, so requireActivity is
                        // only reached while it is attached. Otherwise the no-data panel replaces
                        // the list, the search bar and the loader.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                Log.e("TAG", e.toString());
                                ReComplains.setVisibility(View.GONE);
                                relativeSearchCart.setVisibility(View.GONE);
                                lin_ps_load.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                                tv_no_data.setText("" + preferenceManager.getJSONKeyStringObject("no_data"));
                            });
                        }
                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public final void onNext(Object o) {
                        // The service emits the body as a String, and GzipUtils.decrypt must turn
                        // it back into JSON before Gson can parse it.
                        String s = (String) o;
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                try {
                                    RequestResponse requestResponse = new Gson().fromJson(GzipUtils.decrypt(s), RequestResponse.class);
                                    audioDuration = requestResponse.getAudioDuration();
                                    // The add button, hidden in onCreateView, appears as soon as
                                    // any response parses, even one whose status is not 200.
                                    fabAdd.show();
                                    // There are three outcomes: status "200" with at least one
                                    // item shows the list, "200" with none shows the no-data text,
                                    // and any other status also shows the no-data text.
                                    if (requestResponse.getStatus().equalsIgnoreCase("200")) {
                                        if (requestResponse.getRequest().size() > 0) {
                                            ReComplains.setVisibility(View.VISIBLE);
                                            relativeSearchCart.setVisibility(View.VISIBLE);
                                            lin_ps_load.setVisibility(View.GONE);
                                            linLayNoData.setVisibility(View.GONE);

                                            // A new layout manager is set on every successful
                                            // load, replacing the previous one.
                                            ReComplains.setHasFixedSize(true);
                                            ReComplains.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

                                            // Reusing the adapter keeps one adapter instance on
                                            // the RecyclerView across refreshes.
                                            if (requestAdapter != null) {
                                                requestAdapter.upDateData(requestResponse);
                                            } else {
                                                requestAdapter = new RequestAdapter(requireActivity(), requestResponse);
                                                ReComplains.setAdapter(requestAdapter);
                                            }

                                            // The listener is set again after each load. A tap
                                            // opens the details screen with the request's id,
                                            // title, number and description, and a delete asks for
                                            // confirmation first.
                                            requestAdapter.setOnClickListener(new RequestAdapter.SetOnClickListener() {
                                                @Override
                                                public void onClick(int position, RequestResponse.Request request) {
                                                    // Same one-launch guard as the add button, shared
                                                    // through isNewIntent.
                                                    if (isNewIntent) {
                                                        isNewIntent = false;
                                                        Intent i = new Intent(getContext(), RequestDetailsActivity.class);
                                                        i.putExtra("requestId", request.getRequestId());
                                                        i.putExtra("requestTitle", request.getRequestTitle());
                                                        i.putExtra("requestNo", request.getRequestNo());
                                                        i.putExtra("requestDesc", request.getRequestDescription());
                                                        startActivity(i);
                                                    }
                                                }

                                                @Override
                                                public void onRateClick(int position, RequestResponse.Request request) {

                                                }

                                                @Override
                                                public void onDelete(int position, RequestResponse.Request request) {
                                                    fincasysDialog = new FincasysDialog(requireContext(), 4);
                                                    fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("sure_to_delete"));
                                                    fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                                                    fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                                                    // Not cancelable, so the dialog closes only through
                                                    // its delete or cancel buttons.
                                                    fincasysDialog.setCancelable(false);
                                                    fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
                                                    // Confirming dismisses the dialog, shows the loading
                                                    // indicator and sends deleteRequest with this
                                                    // request's id. The indicator is dismissed on both
                                                    // the error and the result path.
                                                    fincasysDialog.setConfirmClickListener(sDialog -> {
                                                        sDialog.dismiss();
                                                        tools.showLoading();
                                                        getChat.deleteRequest("deleteRequest",
                                                                        preferenceManager.getUnitId(),
                                                                        preferenceManager.getRegisteredUserId(),
                                                                        preferenceManager.getSocietyId(),
                                                                        request.getRequestId(),
                                                                        preferenceManager.getLanguageId()).subscribeOn(Schedulers.io())
                                                                .observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
                                                                    @Override
                                                                    public final void onCompleted() {
                                                                    }

                                                                    @Override
                                                                    public final void onError(Throwable e) {
                                                                        // The check is getActivity rather than isVisible, so
                                                                        // the loading indicator is still dismissed while the
                                                                        // fragment is attached but not visible.
                                                                        if (getActivity() != null) getActivity().runOnUiThread(() -> {
                                                                            tools.dismissDialog();
                                                                        });

                                                                    }

                                                                    @Override
                                                                    public final void onNext(Object o) {
                                                                        String s = (String) o;
                                                                        if (getActivity() != null) getActivity().runOnUiThread(() -> {
                                                                            tools.dismissDialog();
                                                                            // editDeleteResponse turns the string into a
                                                                            // GeneralResponse, and its resultDetails is shown as
                                                                            // a toast whatever the status is.
                                                                            GeneralResponse generalResponse = tools.editDeleteResponse(s);
                                                                            if (generalResponse.getStatus().equalsIgnoreCase("200")) {
                                                                                tools.showToast(generalResponse.getResultDetails());
                                                                                // On success the list is reloaded, and
                                                                                // reloadRequests also clears the search.
                                                                                reloadRequests();
                                                                                etSearch.getText().clear();
                                                                                imgClose.setVisibility(View.GONE);
                                                                            } else {
                                                                                tools.showToast(generalResponse.getResultDetails());
                                                                            }


                                                                        });
                                                                    }
                                                                });
                                                    });
                                                    fincasysDialog.show();
                                                }
                                            });

                                        } else {
                                            // Status "200" with an empty list shows the same
                                            // no-data view as a failure.
                                            ReComplains.setVisibility(View.GONE);
                                            relativeSearchCart.setVisibility(View.GONE);
                                            lin_ps_load.setVisibility(View.GONE);
                                            linLayNoData.setVisibility(View.VISIBLE);
                                            tv_no_data.setText("" + preferenceManager.getJSONKeyStringObject("no_data"));
                                        }
                                        // Clearing fires onTextChanged with empty text. If the
                                        // adapter has items, the close icon is briefly shown,
                                        // search runs on "", and the icon is then hidden again
                                        // because the length is 0.
                                        etSearch.getText().clear();
                                        imgClose.setVisibility(View.GONE);
                                    } else {
                                        ReComplains.setVisibility(View.GONE);
                                        relativeSearchCart.setVisibility(View.GONE);
                                        lin_ps_load.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.VISIBLE);
                                        tv_no_data.setText("" + preferenceManager.getJSONKeyStringObject("no_data"));
                                    }


                                } catch (Exception e) {
                                    // A failure in decoding or parsing falls back to the no-data view.
                                    Log.e("TAG", e.toString());
                                    ReComplains.setVisibility(View.GONE);
                                    relativeSearchCart.setVisibility(View.GONE);
                                    lin_ps_load.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    tv_no_data.setText("" + preferenceManager.getJSONKeyStringObject("no_data"));
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_request, container, false);
        // ButterKnife.bind fills the @BindView fields and the @OnClick handlers through
        // RequestFragment_ViewBinding, so every bound view is set before the lines below use them.
        ButterKnife.bind(this, rootView);
        preferenceManager = new PreferenceManager(requireActivity());
        tools = new Tools(requireActivity());
        // Hidden until the first response parses in initCode.
        fabAdd.hide();
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        // The no-data icon comes from a location stored in preferences.
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        // Runs on first display and each time the fragment resumes, for example after AddRequest
        // or RequestDetailsActivity closes. The list then reflects any changes made there, and
        // taps are allowed again.
        super.onResume();
        isNewIntent = true;
        initCode();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pullToRefresh.setOnRefreshListener(this::reloadRequests);

        // Starting state: only the loading panel shows until initCode's response picks a view.
        ReComplains.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.GONE);
        lin_ps_load.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_request"));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering is handed to requestAdapter.search, which also gets the no-data panel
                // and the list so it can toggle them. For example, typing "a" with five items
                // shows the close icon and filters the list. Deleting back to "" runs search on
                // empty text and then hides the icon.
                try {
                    if (requestAdapter != null) {
                        if (requestAdapter.getItemCount() > 0) {
                            imgClose.setVisibility(View.VISIBLE);
                            requestAdapter.search(s, linLayNoData, ReComplains);
                        }

                        // The close icon hides only once the search text is empty.
                        if (s.length() < 1) {
                            imgClose.setVisibility(View.GONE);
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {

            }
        });

        // Any change of scroll state, including the start of a drag, hides the soft keyboard.
        ReComplains.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Tools.hideSoftKeyboard(requireActivity(), rel_root);
            }
        });
    }
}
