/*
 * Shows the signed-in user's complaints in a list loaded from a REST service, with
 * pull-to-refresh, text search, adding, opening details, deleting and rating with feedback.
 * onCreateView binds the views, builds the preference, tool and dialog helpers, then calls
 * initCode; onViewCreated puts the screen in its loading state and wires the listeners; onResume
 * calls initCode again while the fragment is visible. initCode decodes each response with
 * GzipUtils and Gson, fills or refills the adapter, wires its row callbacks, and records the block
 * status that the add button and the details launch read. Results arrive on a new thread and are
 * posted back to the UI thread before any view is touched.
 */
package com.daldalix.compaint;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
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
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.ComplainResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Fragment that owns the complaint list, the search box, the add button and a reusable rating
 * dialog. It keeps the last adapter and the block state between list reloads.
 */
@SuppressLint({})
public class ComplainFragment extends Fragment {
    // Stays null until the first response with a non-empty list. After that it is reused, so the
    // search watcher and later reloads always act on the same adapter.
    ComplainAdapter complainAdapter;
    PreferenceManager preferenceManager;
    Tools tools;
    // Guard that lets only one activity launch through, either adding or opening details, until
    // onResume or onCreateView sets it back to true. A double tap therefore cannot open two
    // screens.
    boolean isNewIntent = true;
    // Both keep their defaults until the first parsed list response overwrites them. They are then
    // passed as extras to the add and details screens.
    boolean isBlocked = false;
    String blockMsg = "";
    @BindView(R.id.complainFragRel_root)
    @SuppressLint({})
    RelativeLayout complainFragRel_root;
    @BindView(R.id.complainFragPullToRefresh)
    @SuppressLint({})
    SwipeRefreshLayout complainFragPullToRefresh;
    @BindView(R.id.complainFragRe_Complains)
    RecyclerView complainFragRe_Complains;
    @BindView(R.id.complainFragImgIcon)
    @SuppressLint({})
    ImageView complainFragImgIcon;
    @BindView(R.id.complainFragLin_ps_load)
    @SuppressLint({})
    LinearLayout complainFragLin_ps_load;
    @BindView(R.id.complainFragTv_no_data)
    @SuppressLint({})
    TextView complainFragTv_no_data;
    @BindView(R.id.complainFragLinLayNoData)
    @SuppressLint({})
    LinearLayout complainFragLinLayNoData;
    @BindView(R.id.etSearch)
    @SuppressLint({})
    EditText etSearch;
    @BindView(R.id.imgClose)
    @SuppressLint({})
    ImageView imgClose;
    @BindView(R.id.complainFragFabAdd)
    @SuppressLint({})
    FloatingActionButton complainFragFabAdd;
    @BindView(R.id.complainFragRelativeSearchCart)
    @SuppressLint({})
    RelativeLayout complainFragRelativeSearchCart;
    // Toggled only through setRefreshing, which posts to the UI thread.
    @BindView(R.id.progress)
    ProgressBar progress;
    FincasysDialog fincasysDialog;
    // One Dialog instance reused for every rating. It is created in onCreateView, gets its content
    // view reinflated on each open, and is dismissed in onDetach if it is still showing.
    private Dialog dialogBuilder;
    private TextView mRatingScale;
    // These fields point at the views of the most recent rating layout and are looked up again
    // every time the dialog opens.
    private TextView rateFincaComplaintTv1, rateFincaComplaintTv3;
    private EditText editReview;
    private Button doneBtn, cancelBt;
    private RatingBar ratingComplaint;
    private TextView tv_complaintId;
    // Set in submitRating just before ratingFeedbackComplaint reads it, and sent as text; a rating
    // of 4 goes out as "4.0".
    private float ratingValue;

    // Fills the shared dialog for one complaint, with translated labels, the complaint number, any
    // earlier stars and feedback, then shows it. Submit goes through submitRating and cancel only
    // dismisses; nothing runs unless the fragment is visible.
    @SuppressLint({})
    final void RateNReviewComplaint(int position, ComplainResponse.Complain dataListItem) {
        if (isVisible()) {
            // Setting the content view again inflates fresh views, so the findViewById calls below
            // must follow it and never return views from a previous complaint.
            dialogBuilder.setContentView(R.layout.rate_finca_complaint);
            Objects.requireNonNull(dialogBuilder.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ratingComplaint = dialogBuilder.findViewById(R.id.rateFincaComplaintRatingComplaint);
            tv_complaintId = dialogBuilder.findViewById(R.id.rateFincaComplaintTv_complaintId);
            rateFincaComplaintTv1 = dialogBuilder.findViewById(R.id.rateFincaComplaintTv1);
            rateFincaComplaintTv3 = dialogBuilder.findViewById(R.id.rateFincaComplaintTv3);
            editReview = dialogBuilder.findViewById(R.id.rateFincaComplaintEditReview);
            mRatingScale = dialogBuilder.findViewById(R.id.rateFincaComplaintMRatingScale);
            doneBtn = dialogBuilder.findViewById(R.id.rateFincaComplaintDone_btn);
            cancelBt = dialogBuilder.findViewById(R.id.rateFincaComplaintCancel_bt);
            rateFincaComplaintTv1.setText(preferenceManager.getJSONKeyStringObject("rate_feedback_complain"));
            rateFincaComplaintTv3.setText(preferenceManager.getJSONKeyStringObject("complain_leave_comment"));
            editReview.setHint(preferenceManager.getJSONKeyStringObject("type_here"));
            doneBtn.setText(preferenceManager.getJSONKeyStringObject("submit"));
            cancelBt.setText(preferenceManager.getJSONKeyStringObject("cancel"));
            // The earlier rating arrives as a string. "3" sets three stars, and an empty string
            // leaves the bar at its default. A non-numeric value or a null field is caught and
            // logged here, so the dialog still opens.
            try {
                tv_complaintId.setText(preferenceManager.getJSONKeyStringObject("complain_id") + " : " + dataListItem.getComplainNo());
                if (!dataListItem.getRating_star().equals("")) {
                    ratingComplaint.setRating(Float.parseFloat(dataListItem.getRating_star()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Prefills any earlier feedback so that a repeat rating edits it rather than starting
            // blank.
            if (dataListItem.getFeedbackMsg() != null) {
                editReview.setText(dataListItem.getFeedbackMsg());
            }

            // Back and outside taps do not close the dialog; only the cancel button or a
            // successful submit dismisses it.
            dialogBuilder.setCancelable(false);
            // The raw value is written first and then always replaced by the switch. The cast
            // drops the fraction, so 2.5 stars maps to case 2 and shows the need_some_improvement
            // text. A value of zero falls to the default and clears the label.
            ratingComplaint.setOnRatingBarChangeListener((ratingBar, v, b) -> {
                mRatingScale.setText(String.valueOf(v));
                switch ((int) ratingBar.getRating()) {
                    case 1:
                        mRatingScale.setText(preferenceManager.getJSONKeyStringObject("very_bad"));
                        break;
                    case 2:
                        mRatingScale.setText(preferenceManager.getJSONKeyStringObject("need_some_improvement"));
                        break;
                    case 3:
                        mRatingScale.setText(preferenceManager.getJSONKeyStringObject("good"));
                        break;
                    case 4:
                        mRatingScale.setText(preferenceManager.getJSONKeyStringObject("great"));
                        break;
                    case 5:
                        mRatingScale.setText(preferenceManager.getJSONKeyStringObject("awesome"));
                        break;
                    default:
                        mRatingScale.setText("");
                }
            });

            // Position and item are captured per open, so each submit applies to the complaint the
            // dialog was last opened for.
            doneBtn.setOnClickListener(view -> {
                submitRating(position, dataListItem, view);
            });

            cancelBt.setOnClickListener(view -> {
                dialogBuilder.dismiss();
            });
            dialogBuilder.show();
        }
    }

    // A zero rating only shows an error toast and leaves the dialog open. Otherwise it hides the
    // keyboard, stores the rating in ratingValue, starts the request and dismisses the dialog
    // without waiting for the reply.
    private void submitRating(int position, ComplainResponse.Complain dataListItem, View
            view) {
        etSearch.clearFocus();
        // An exact comparison is enough here because a bar with nothing chosen reports exactly 0.
        if (ratingComplaint.getRating() == 0.0f) {
            Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("please_rate_complaint_with_star"), VariableBag.ERROR);
        } else {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editReview.getWindowToken(), 0);
            }
            ratingValue = ratingComplaint.getRating();
            ratingFeedbackComplaint(position, dataListItem);
            Tools.hideSoftKeyboard(getActivity());
            dialogBuilder.dismiss();
        }
    }

    // Sends the stars and feedback text for one complaint under the "getFeedback" action. The
    // client is built with the base URL, API key, user id and a password from
    // Tools.getCurrentPassword. The review text is read from editReview when the call is made.
    private void ratingFeedbackComplaint(int position, ComplainResponse.Complain dataListItem) {
        RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)))
                .rateFeedbackComplaint("getFeedback", dataListItem.getComplainId(), preferenceManager.getRegisteredUserId(), editReview.getText().toString(), String.valueOf(ratingValue), preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    // Runs after onNext for a completed stream and stops the loading indicator.
                    @Override
                    public void onCompleted() {
                        tools.stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may be gone by the time the reply arrives, so UI work runs only
                        // while the fragment is visible, and then on the UI thread.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                tools.stopLoading();
                                Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            });
                        }
                    }

                    @Override
                    public void onNext(String response) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                try {
                                    // The body is decrypted by GzipUtils before Gson parses it. A
                                    // "200" status shows the server message as success and reloads
                                    // the list through initCode, so the new rating appears. Any
                                    // other status shows the same message as an error.
                                    final CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                                    tools.stopLoading();
                                    if (commonResponse.getStatus().equals("200")) {
                                        Tools.toast(getActivity(), commonResponse.getMessage(), VariableBag.SUCCESS);
                                        initCode();
                                    } else {
                                        Tools.toast(getActivity(), commonResponse.getMessage(), VariableBag.ERROR);
                                    }
                                } catch (Exception e) {
                                    // Decode or parse failures are rethrown unchecked on the UI
                                    // thread rather than shown as a toast.
                                    throw new RuntimeException(e);
                                }
                            });
                        }
                    }
                });
    }

    // When the last list response marked the user blocked, this shows the admin message in a
    // dialog and opens nothing. Otherwise it starts AddComplain once, guarded by isNewIntent, with
    // the block state passed along.
    @OnClick(R.id.complainFragFabAdd)
    public void fab_add_chat() {
        if (isBlocked) {
            fincasysDialog = new FincasysDialog(requireContext(), 5);
            fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("admin_message") + " : ");
            fincasysDialog.setContentText(blockMsg);
            fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            fincasysDialog.setCancelable(false);
            fincasysDialog.setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss());
            fincasysDialog.setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss());
            fincasysDialog.show();
        } else {
            if (isNewIntent) {
                isNewIntent = false;
                Intent in = new Intent(getActivity(), AddComplain.class);
                in.putExtra("Ctag", "0");
                in.putExtra("isEdit", false);
                in.putExtra("isBlocked", isBlocked);
                in.putExtra("blockMsg", blockMsg);
                startActivity(in);
            }
        }
    }

    // Clearing the text triggers the search watcher with an empty sequence. That resets the
    // adapter's filter when it has items.
    @OnClick(R.id.imgClose)
    public void imgClose() {
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
    }

    // Clears the search and reloads the list. The spinner is turned off after a fixed 2500 ms
    // whether or not the reply has arrived by then.
    private void refreshComplaints() {
        complainFragPullToRefresh.setRefreshing(true);
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
        initCode();
        new Handler(Looper.getMainLooper()).postDelayed(() -> complainFragPullToRefresh.setRefreshing(false), 2500);
    }

    // Loads the complaint list for the stored society, user, unit and language, and updates every
    // part of the screen from the reply. It is called on create, on resume, on pull-to-refresh,
    // after a rating and after a delete.
    public void initCode() {
        // Kept as a local so the delete callback wired below can reuse the same client for its
        // request.
        RestCall restCall = (RestCall) RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        restCall.getComplain("getComplain", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    // Left empty; all handling happens in onNext and onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the no-data state and a no-connection toast,
                        // hiding the list and search bar.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                complainFragRe_Complains.setVisibility(View.GONE);
                                complainFragRelativeSearchCart.setVisibility(View.GONE);
                                complainFragLin_ps_load.setVisibility(View.GONE);
                                complainFragLinLayNoData.setVisibility(View.VISIBLE);
                                complainFragTv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                Tools.toast(getActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                                Log.d("error", "onError: " + e);
                            });
                        }
                    }

                    @Override
                    public void onNext(String response) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                try {
                                    final ComplainResponse complainResponse = new Gson().fromJson(GzipUtils.decrypt(response), ComplainResponse.class);

                                    // The status is compared case-insensitively with "200". Only
                                    // that value with complaints in it fills the list; an empty
                                    // one shows the no-data view, as a non-200 status does.
                                    if (complainResponse.getStatus().equalsIgnoreCase("200") && complainResponse.getComplain() != null && complainResponse.getComplain().size() > 0) {
                                        complainFragRe_Complains.setVisibility(View.VISIBLE);
                                        complainFragRelativeSearchCart.setVisibility(View.VISIBLE);
                                        complainFragLin_ps_load.setVisibility(View.GONE);
                                        complainFragLinLayNoData.setVisibility(View.GONE);
                                        // The layout manager is replaced on every non-empty reply,
                                        // which resets the list scroll position.
                                        complainFragRe_Complains.setHasFixedSize(true);
                                        complainFragRe_Complains.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                                        // An existing adapter is refilled in place. A new adapter
                                        // is created only when there is none.
                                        if (complainAdapter != null && complainResponse.getComplain() != null && complainResponse.getComplain().size() > 0) {
                                            complainAdapter.upDateData(complainResponse);
                                        } else if (complainResponse.getComplain() != null && complainResponse.getComplain().size() > 0) {
                                            complainAdapter = new ComplainAdapter(getActivity(), complainResponse);
                                            complainFragRe_Complains.setAdapter(complainAdapter);
                                        }
                                        // The listener is set again on each reply, so the delete
                                        // callback uses the restCall from the latest initCode
                                        // call.
                                        complainAdapter.setOnClickListener(new ComplainAdapter.SetOnClickListener() {
                                            @Override
                                            public void onRateClick(int position, ComplainResponse.Complain dataListItem) {
                                                RateNReviewComplaint(position, dataListItem);
                                            }

                                            @Override
                                            public void onClick(int position, ComplainResponse.Complain dataListItem) {
                                                // The flag blocks a second tap from opening another
                                                // details screen before onResume resets it.
                                                if (isNewIntent) {
                                                    isNewIntent = false;
                                                    Intent in = new Intent(getContext(), ComplainDetailsActivity.class);
                                                    in.putExtra("complainId", dataListItem.getComplainId());
                                                    in.putExtra("complainTitle", dataListItem.getCompalainTitle());
                                                    in.putExtra("complainNo", dataListItem.getComplainNo());
                                                    in.putExtra("complainDesc", dataListItem.getComplainDescription());
                                                    in.putExtra("complainCatId", dataListItem.getComplaintCategory());
                                                    in.putExtra("complainCatView", dataListItem.getComplaintCategoryView());
                                                    in.putExtra("isBlocked", isBlocked);
                                                    in.putExtra("blockMsg", blockMsg);
                                                    startActivity(in);
                                                }
                                            }

                                            @Override
                                            public void onDelete(int position, ComplainResponse.Complain dataListItem) {
                                                // Asks for confirmation first; only the confirm
                                                // button starts the delete request and the loading
                                                // indicator.
                                                fincasysDialog = new FincasysDialog(requireContext(), 4);
                                                fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("sure_to_delete"));
                                                fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                                                fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                                                fincasysDialog.setCancelable(false);
                                                fincasysDialog.setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss());
                                                fincasysDialog.setConfirmClickListener(sDialog -> {
                                                    sDialog.dismiss();
                                                    tools.showLoading();
                                                    // Uses the same credentials as the list request.
                                                    // Whatever status comes back, the list is reloaded
                                                    // afterwards.
                                                    restCall.deleteComplain("deleteComplain", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), dataListItem.getComplainId(), preferenceManager.getLanguageId())
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(Schedulers.newThread())
                                                            .subscribe(new Subscriber<String>() {
                                                                @Override
                                                                public void onCompleted() {

                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    // Posts to the UI thread to stop loading and show
                                                                    // the no-connection toast.
                                                                    requireActivity().runOnUiThread(() -> {
                                                                        tools.stopLoading();
                                                                        Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                                                                    });
                                                                }

                                                                @Override
                                                                public void onNext(String response) {
                                                                    requireActivity().runOnUiThread(() -> {
                                                                        try {
                                                                            final ComplainResponse complainResponse = new Gson().fromJson(GzipUtils.decrypt(response), ComplainResponse.class);
                                                                            tools.stopLoading();
                                                                            // Success and failure differ only in the toast
                                                                            // style. initCode runs in both cases, so the list
                                                                            // always reflects the server.
                                                                            if (complainResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                                                                Tools.toast(getActivity(), complainResponse.getMessage(), VariableBag.SUCCESS);
                                                                            } else {
                                                                                Tools.toast(getActivity(), complainResponse.getMessage(), VariableBag.ERROR);
                                                                            }
                                                                            initCode();
                                                                        } catch (Exception e) {
                                                                            throw new RuntimeException(e);
                                                                        }
                                                                    });
                                                                }
                                                            });
                                                });
                                                fincasysDialog.show();
                                            }

                                            @Override
                                            public void viewDesc(ComplainResponse.Complain dataListItem) {
                                                // Shows the full description in a dialog that only
                                                // the confirm button closes.
                                                fincasysDialog = new FincasysDialog(requireContext(), 5);
                                                fincasysDialog.setContentText(dataListItem.getComplainDescription());
                                                fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                                                fincasysDialog.setCancelable(false);
                                                fincasysDialog.setConfirmClickListener(sDialog -> sDialog.dismiss());
                                                fincasysDialog.show();
                                            }
                                        });
                                        // Clearing the search after a refill also fires the
                                        // watcher, so a filter from before the reload is not kept
                                        // on the new data.
                                        etSearch.getText().clear();
                                        imgClose.setVisibility(View.GONE);
                                    } else {
                                        complainFragRe_Complains.setVisibility(View.GONE);
                                        // Any non-200 status or empty list is treated as no data.
                                        // Search is hidden because there is nothing to filter.
                                        complainFragRelativeSearchCart.setVisibility(View.GONE);
                                        complainFragLin_ps_load.setVisibility(View.GONE);
                                        complainFragLinLayNoData.setVisibility(View.VISIBLE);
                                        complainFragTv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                    }
                                    // The block state is updated from every parsed reply,
                                    // including one with no complaints.
                                    isBlocked = complainResponse.isBlockStatus();
                                    blockMsg = complainResponse.getBlockMessage();

                                    // The add button stays hidden from onViewCreated until a reply
                                    // has been parsed, so isBlocked is current before it can be
                                    // tapped.
                                    complainFragFabAdd.show();
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            });
                        }
                    }
                });
    }

    // The order matters. ButterKnife must bind before any view is used, and preferenceManager,
    // tools and dialogBuilder must exist before initCode and the rating dialog read them.
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_complain, container, false);
        ButterKnife.bind(this, root);
        preferenceManager = new PreferenceManager(requireActivity());
        tools = new Tools(getActivity());
        dialogBuilder = new Dialog(getActivity());
        // Reset here as well, so a recreated view accepts taps even without a prior onResume.
        isNewIntent = true;
        Tools.displayImage(getContext(), complainFragImgIcon, preferenceManager.getNoDataIcon());
        initCode();
        return root;
    }

    // Dismisses the shared rating dialog so it does not stay on screen after the fragment leaves
    // its activity.
    @Override
    public void onDetach() {
        super.onDetach();
        if (dialogBuilder != null) {
            if (dialogBuilder.isShowing()) {
                dialogBuilder.dismiss();
            }
        }
    }

    // Coming back from AddComplain or ComplainDetailsActivity reopens the launch guard and
    // reloads, so new or edited complaints appear.
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            isNewIntent = true;
            initCode();
        }
    }

    // Puts the screen in its loading state: list, search bar and no-data view hidden, loader
    // visible. initCode's reply later switches it to the list or the no-data view.
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_complaint"));
        complainFragPullToRefresh.setOnRefreshListener(this::refreshComplaints);

        complainFragRe_Complains.setVisibility(View.GONE);
        complainFragRelativeSearchCart.setVisibility(View.GONE);
        complainFragLin_ps_load.setVisibility(View.VISIBLE);
        complainFragLinLayNoData.setVisibility(View.GONE);

        // Each text change filters through the adapter, which also gets the no-data view and list
        // so it can switch between them. Nothing is filtered before the adapter has items.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
                if (complainAdapter != null && complainAdapter.getItemCount() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                    complainAdapter.search(charSequence, complainFragLinLayNoData, complainFragRe_Complains);
                }
                // The close icon hides only once the search text is empty.
                if (charSequence.length() < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Any scroll state change hides the keyboard so the search keyboard does not cover the
        // list.
        complainFragRe_Complains.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Tools.hideSoftKeyboard(requireActivity(), complainFragRel_root);
            }
        });
        // Hidden until initCode parses its first reply and calls show.
        complainFragFabAdd.hide();
    }

    // Posts the change to the UI thread, so it may be called from any thread. True shows the
    // progress bar and false hides it.
    public void setRefreshing(boolean val) {
        requireActivity().runOnUiThread(() -> {
            if (val) {
                progress.setVisibility(View.VISIBLE);
            } else {
                progress.setVisibility(View.GONE);
            }
        });
    }
}
