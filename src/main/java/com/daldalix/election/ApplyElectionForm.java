/*
 * Bottom sheet for one election that opens in one of several screens, chosen by the status string
 * it is built with: results, the vote options, a closed notice, or a status check with the server.
 * onViewCreated sets up preferences, the REST client and the localized labels, then branches on
 * status into getResult, getOptions or getStatus, and getStatus may go on to getOptions. Each
 * request runs on an io thread and is observed on a new thread. It switches to the UI thread only
 * while the fragment is visible, then decrypts the reply and parses it with Gson. getOptions
 * stores the reply and the adapter that the vote button later reads, and a successful vote or
 * nomination dismisses the sheet.
 */
package com.daldalix.election;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.ElectionResultResponse;
import com.daldalix.networkResponce.VotingOptionResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class ApplyElectionForm extends BottomSheetDialogFragment {
    @BindView(R.id.BtnElectionVote)
    Button BtnElectionVote;
    @BindView(R.id.BtnVote)
    Button BtnVote;
    @BindView(R.id.result)
    RecyclerView ElectionResult;
    // Built in getOptions from the option list. Evote reads its selected position, so it is null
    // until an options reply with no recorded vote has arrived.
    ElectionAnsAdapter electionAnsAdapter;
    @BindView(R.id.imgResult)
    ImageView imgResult;
    @BindView(R.id.imgVoting)
    ImageView imgVoting;
    private RadioGroup.LayoutParams layoutParams;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.lyt_close)
    LinearLayout lyt_close;
    @BindView(R.id.lyt_nom_text)
    LinearLayout lyt_nom_text;
    @BindView(R.id.lyt_open)
    LinearLayout lyt_open;
    @BindView(R.id.lyt_option)
    LinearLayout lyt_option;
    @BindView(R.id.lyt_result_wait)
    LinearLayout lyt_result_wait;
    @BindView(R.id.lyt_thanku)
    LinearLayout lyt_thanku;

    // Created in onViewCreated. It supplies the ids, language and localized strings used by every
    // request and label here.
    PreferenceManager preferenceManager;
    // Service built in onViewCreated from the stored base URL and credentials. Each call used here
    // yields the encrypted reply as a string.
    private RestCall restCall;

    @BindView(R.id.rvElection)
    RecyclerView rvElection;

    // Created in onViewCreated. Its showLoading and stopLoading pair wraps only the vote and
    // nomination submissions, while the fetches use the loading ProgressBar.
    Tools tools;

    @BindView(R.id.total_votes)
    TextView total_votes;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvElectionThankyou)
    TextView tvElectionThankyou;
    @BindView(R.id.tvPleaseWaitForResult)
    TextView tvPleaseWaitForResult;
    @BindView(R.id.tvResultTitle)
    TextView tvResultTitle;
    @BindView(R.id.tv_no_status)
    TextView tv_no_status;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_text_total)
    TextView tv_text_total;
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.votingDetails)
    LinearLayout votingDetails;
    // Last successful options reply. Evote indexes its option list by the adapter's selected
    // position, and the two line up because the adapter was built from this same list.
    VotingOptionResponse votingOptionResponse2;
    // id is the election id sent with every request, and que and desc are only shown as title and
    // description. All three come from the four-argument constructor or from saved state.
    private String id, desc, que;
    // Election state code. "0" to "3" each select a branch in onViewCreated and any other value
    // falls through to a status check. getStatus reads it again when its reply arrives.
    String status;

    // Leaves id, desc, que and status null. Only the four-argument constructor sets them, or
    // onCreate restores them after recreation, and onViewCreated reads status.
    public ApplyElectionForm() {
    }

    // Sends the chosen option id for this election, with unit and language taken from preferences.
    // On a success code it toasts the server message and dismisses the sheet. On any other code it
    // toasts the message and leaves the sheet open.
    private void AddVote(String ElectionId, String UserId, String SocietyId, String votingId) {
        tools.showLoading();
        restCall.AddElectionvote("addElectionVote", ElectionId, UserId, preferenceManager.getUnitId(), SocietyId, votingId, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    public final void onCompleted() {
                    }

                    // Any transport error is reported as no internet connection, whatever its
                    // cause.
                    public final void onError(Throwable error) {
                        ApplyElectionForm applyElectionForm = ApplyElectionForm.this;
                        // When the sheet is no longer visible the reply is dropped, stopLoading
                        // included. isVisible also requires the fragment to be added, so
                        // requireActivity does not throw inside this check.
                        if (applyElectionForm.isVisible()) {
                            applyElectionForm.requireActivity().runOnUiThread(() -> {
                                ApplyElectionForm.this.tools.stopLoading();
                                Tools.toast(ApplyElectionForm.this.getActivity(), "" + ApplyElectionForm.this.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            });
                        }
                    }

                    public final void onNext(Object reply) {
                        String response = (String) reply;
                        ApplyElectionForm applyElectionForm = ApplyElectionForm.this;
                        if (applyElectionForm.isVisible()) {
                            applyElectionForm.requireActivity().runOnUiThread(() -> {
                                try {
                                    // A decryption failure, a parse failure or a null status all
                                    // land in the catch and produce the generic error toast.
                                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                                    ApplyElectionForm.this.tools.stopLoading();
                                    if (commonResponse.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                                        Tools.toast(ApplyElectionForm.this.getContext(), commonResponse.getMessage(), VariableBag.SUCCESS);
                                        ApplyElectionForm.this.dismiss();
                                    } else {
                                        Tools.toast(ApplyElectionForm.this.getContext(), commonResponse.getMessage(), VariableBag.ERROR);
                                    }
                                } catch (Exception e) {
                                    ApplyElectionForm.this.tools.stopLoading();
                                    Tools.toast(ApplyElectionForm.this.getActivity(), "" + ApplyElectionForm.this.preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                                }
                            });
                        }
                    }
                });
    }

    // Submits a nomination application for this election. Unlike AddVote it takes the unit id as
    // an argument and also sends the stored user name. Reply handling is the same: success
    // dismisses the sheet, and other codes show the server message.
    private void VoteSubmite(String ElectionId, String UserId, String SocietyId, String UnitId) {
        tools.showLoading();
        restCall.SubmitNomination("ApplyForNomination", ElectionId, UserId, SocietyId, UnitId, preferenceManager.getUserName(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    public final void onCompleted() {
                    }

                    public final void onError(Throwable error) {
                        ApplyElectionForm applyElectionForm = ApplyElectionForm.this;
                        if (applyElectionForm.isVisible()) {
                            applyElectionForm.requireActivity().runOnUiThread(() -> {
                                ApplyElectionForm.this.tools.stopLoading();
                                Tools.toast(ApplyElectionForm.this.getActivity(), "" + ApplyElectionForm.this.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            });
                        }
                    }

                    public final void onNext(Object reply) {
                        String response = (String) reply;
                        ApplyElectionForm applyElectionForm = ApplyElectionForm.this;
                        if (applyElectionForm.isVisible()) {
                            applyElectionForm.requireActivity().runOnUiThread(() -> {
                                try {
                                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                                    ApplyElectionForm.this.tools.stopLoading();
                                    if (commonResponse.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                                        Tools.toast(ApplyElectionForm.this.getContext(), commonResponse.getMessage(), VariableBag.SUCCESS);
                                        ApplyElectionForm.this.dismiss();
                                    } else {
                                        Tools.toast(ApplyElectionForm.this.getContext(), commonResponse.getMessage(), VariableBag.ERROR);
                                    }
                                } catch (Exception e) {
                                    ApplyElectionForm.this.tools.stopLoading();
                                    Tools.toast(ApplyElectionForm.this.getActivity(), "" + ApplyElectionForm.this.preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                                }
                            });
                        }
                    }
                });
    }


    // Loads the vote options together with whether this user has already voted. It is
    // package-visible because getStatus calls it after a successful status check. votingDetails is
    // shown before the status code is examined.
    final void getOptions() {
        this.restCall.getElectionOptions("getElectionOptionList", this.id, this.preferenceManager.getRegisteredUserId(), this.preferenceManager.getUnitId(), this.preferenceManager.getSocietyId(), this.preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            public final void onCompleted() {
            }

            public final void onError(Throwable error) {
                ApplyElectionForm applyElectionForm = ApplyElectionForm.this;
                if (applyElectionForm.isVisible()) {
                    applyElectionForm.requireActivity().runOnUiThread(() -> {
                        ApplyElectionForm.this.loading.setVisibility(View.GONE);
                        Tools.toast(ApplyElectionForm.this.getActivity(), "" + ApplyElectionForm.this.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    });
                }
            }

            @SuppressLint({})
            public final void onNext(String response) {
                ApplyElectionForm applyElectionForm = ApplyElectionForm.this;
                if (applyElectionForm.isVisible()) {
                    applyElectionForm.requireActivity().runOnUiThread(() -> {
                        try {
                            VotingOptionResponse votingOptionResponse = new Gson().fromJson(GzipUtils.decrypt(response), VotingOptionResponse.class);
                            ApplyElectionForm.this.loading.setVisibility(View.GONE);
                            ApplyElectionForm.this.votingDetails.setVisibility(View.VISIBLE);
                            // A non-success code only toasts the message. By then the loading bar
                            // is already hidden and votingDetails stays shown.
                            if (votingOptionResponse.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                                ApplyElectionForm.this.votingOptionResponse2 = votingOptionResponse;
                                // A votingSubmitted value equal to FAIL_CODE (compared ignoring
                                // case) means no vote is recorded yet, so the option list is
                                // shown. Any other value shows the thank-you panel instead.
                                if (votingOptionResponse.getVotingSubmitted().equalsIgnoreCase(VariableBag.FAIL_CODE)) {
                                    applyElectionForm.electionAnsAdapter = new ElectionAnsAdapter(applyElectionForm.getContext(), votingOptionResponse.getOption());
                                    // rvElection gets its layout manager here when options first
                                    // load, whereas the result list gets its layout manager in
                                    // onViewCreated.
                                    ApplyElectionForm.this.rvElection.setHasFixedSize(true);
                                    ApplyElectionForm.this.rvElection.setLayoutManager(new LinearLayoutManager(ApplyElectionForm.this.getContext()));
                                    ApplyElectionForm applyElectionForm2 = ApplyElectionForm.this;
                                    applyElectionForm2.rvElection.setAdapter(applyElectionForm2.electionAnsAdapter);
                                    ApplyElectionForm.this.lyt_option.setVisibility(View.VISIBLE);
                                    ApplyElectionForm.this.lyt_nom_text.setVisibility(View.GONE);
                                    return;
                                }
                                ApplyElectionForm.this.lyt_nom_text.setVisibility(View.GONE);
                                ApplyElectionForm.this.lyt_thanku.setVisibility(View.VISIBLE);
                                return;
                            }
                            Tools.toast(ApplyElectionForm.this.getContext(), votingOptionResponse.getMessage(), VariableBag.ERROR);
                        } catch (Exception e) {
                            ApplyElectionForm.this.loading.setVisibility(View.GONE);
                            Tools.toast(ApplyElectionForm.this.getActivity(), "" + ApplyElectionForm.this.preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                        }
                    });
                }
            }
        });
    }

    // Fetches the outcome for the given election id, together with society and language. It then
    // fills the result list, the total-vote line and the tie notice.
    private void getResult(String electionId) {
        this.restCall.getElectionResult("getElectionResult", electionId, this.preferenceManager.getSocietyId(), this.preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            public final void onCompleted() {
            }

            public final void onError(Throwable error) {
                ApplyElectionForm applyElectionForm = ApplyElectionForm.this;
                if (applyElectionForm.isVisible()) {
                    applyElectionForm.requireActivity().runOnUiThread(() -> {
                        ApplyElectionForm.this.loading.setVisibility(View.GONE);
                        Tools.toast(ApplyElectionForm.this.getActivity(), "" + ApplyElectionForm.this.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        Tools.log("##", error.getMessage());
                    });
                }
            }

            @SuppressLint({})
            public final void onNext(String response) {
                ApplyElectionForm applyElectionForm = ApplyElectionForm.this;
                if (applyElectionForm.isVisible()) {
                    applyElectionForm.requireActivity().runOnUiThread(() -> {
                        try {
                            ElectionResultResponse electionResultResponse = new Gson().fromJson(GzipUtils.decrypt(response), ElectionResultResponse.class);
                            // On success the wait panel is replaced by the close panel and the
                            // result list. Any other status code is treated as results not yet
                            // available, and the wait panel is shown with the election_close text.
                            if (electionResultResponse.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                                ApplyElectionForm.this.lyt_result_wait.setVisibility(View.GONE);
                                ApplyElectionForm.this.loading.setVisibility(View.GONE);
                                ApplyElectionForm.this.votingDetails.setVisibility(View.VISIBLE);
                                ApplyElectionForm.this.lyt_close.setVisibility(View.VISIBLE);
                                ApplyElectionForm.this.ElectionResult.setAdapter(new ElectionResultAdapter(ApplyElectionForm.this.getContext(), electionResultResponse));
                                // A null or empty total blanks the count and hides the total
                                // label. Otherwise the text passes through Tools.capFirstLetter
                                // and the label is shown.
                                if (electionResultResponse.getTotalVoting() == null || electionResultResponse.getTotalVoting().isEmpty()) {
                                    ApplyElectionForm.this.total_votes.setText("");
                                    ApplyElectionForm.this.tv_text_total.setVisibility(View.GONE);
                                } else {
                                    ApplyElectionForm.this.total_votes.setText(Tools.capFirstLetter(electionResultResponse.getTotalVoting()));
                                    ApplyElectionForm.this.tv_text_total.setVisibility(View.VISIBLE);
                                }
                                // A tie shows the localized election_tie text and returns early.
                                // Without a tie, tv_result is hidden.
                                if (electionResultResponse.isElection_tie()) {
                                    ApplyElectionForm.this.tv_result.setText(ApplyElectionForm.this.preferenceManager.getJSONKeyStringObject("election_tie"));
                                    ApplyElectionForm.this.tv_result.setVisibility(View.VISIBLE);
                                    return;
                                }
                                ApplyElectionForm.this.tv_result.setVisibility(View.GONE);
                            } else {
                                ApplyElectionForm.this.loading.setVisibility(View.GONE);
                                ApplyElectionForm.this.lyt_result_wait.setVisibility(View.VISIBLE);
                                ApplyElectionForm.this.lyt_nom_text.setVisibility(View.VISIBLE);
                                ApplyElectionForm.this.tv_no_status.setText(ApplyElectionForm.this.preferenceManager.getJSONKeyStringObject("election_close"));
                            }
                        } catch (Exception e) {
                            ApplyElectionForm.this.loading.setVisibility(View.GONE);
                            Tools.toast(ApplyElectionForm.this.getActivity(), "" + ApplyElectionForm.this.preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                        }
                    });
                }
            }
        });
    }

    // Vote button handler. A position of -1 means no option is selected, and only a toast is
    // shown. Otherwise, for example at position 2, the third option's votingOptionId is sent
    // through AddVote with the registered user and society ids.
    @OnClick({R.id.BtnElectionVote})
    public void Evote() {
        int selectedItemPosition = this.electionAnsAdapter.getSelectedItemPosition();
        if (selectedItemPosition != -1) {
            AddVote(this.id, this.preferenceManager.getRegisteredUserId(), this.preferenceManager.getSocietyId(), this.votingOptionResponse2.getOption().get(selectedItemPosition).getVotingOptionId());
        } else {
            Tools.toast(getContext(), this.preferenceManager.getJSONKeyStringObject("please_select_any_option"), VariableBag.ERROR);
        }
    }

    // Dismisses without sending anything. A request still in flight completes, but its UI update
    // is skipped because the sheet is no longer visible.
    @OnClick({R.id.BtnCancel})
    public void cancel() {
        dismiss();
    }

    // Asks the server for this user's standing in the election, then branches on both the reply
    // code and the status field. A non-success code reveals votingDetails and lyt_open. A success
    // code leads to options, a server message or the closed text, depending on status.
    public void getStatus(String electionId, String userId) {
        this.restCall.GetElectionStatus("ApplyStatus", electionId, userId, this.preferenceManager.getUnitId(), this.preferenceManager.getSocietyId(), this.preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            public final void onCompleted() {
            }

            public final void onError(Throwable error) {
                ApplyElectionForm applyElectionForm = ApplyElectionForm.this;
                if (applyElectionForm.isVisible()) {
                    applyElectionForm.requireActivity().runOnUiThread(() -> {
                        ApplyElectionForm.this.loading.setVisibility(View.GONE);
                        Tools.toast(ApplyElectionForm.this.getActivity(), "" + ApplyElectionForm.this.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    });
                }
            }

            @SuppressLint({})
            public final void onNext(String response) {
                ApplyElectionForm applyElectionForm = ApplyElectionForm.this;
                if (applyElectionForm.isVisible()) {
                    applyElectionForm.requireActivity().runOnUiThread(() -> {
                        try {
                            CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                            if (commonResponse.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                                // status is the value the sheet was built with, not part of the
                                // reply. The same success reply therefore leads to options for
                                // "1", to the server message for any value other than "3", and to
                                // the closed text for "3".
                                if (ApplyElectionForm.this.status.equals("1")) {
                                    // The loader stays visible because getOptions hides it when
                                    // its own reply arrives.
                                    ApplyElectionForm.this.loading.setVisibility(View.VISIBLE);
                                    ApplyElectionForm.this.lyt_result_wait.setVisibility(View.GONE);
                                    ApplyElectionForm.this.getOptions();
                                } else if (!ApplyElectionForm.this.status.equals("3")) {
                                    ApplyElectionForm.this.loading.setVisibility(View.GONE);
                                    ApplyElectionForm.this.lyt_result_wait.setVisibility(View.GONE);
                                    ApplyElectionForm.this.lyt_nom_text.setVisibility(View.VISIBLE);
                                    ApplyElectionForm.this.tv_no_status.setText(commonResponse.getMessage());
                                } else {
                                    ApplyElectionForm.this.loading.setVisibility(View.GONE);
                                    ApplyElectionForm.this.lyt_nom_text.setVisibility(View.VISIBLE);
                                    ApplyElectionForm.this.tv_no_status.setText(ApplyElectionForm.this.preferenceManager.getJSONKeyStringObject("election_close"));
                                }
                            } else {
                                ApplyElectionForm.this.loading.setVisibility(View.GONE);
                                ApplyElectionForm.this.votingDetails.setVisibility(View.VISIBLE);
                                ApplyElectionForm.this.lyt_open.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            ApplyElectionForm.this.loading.setVisibility(View.GONE);
                            Tools.toast(ApplyElectionForm.this.getActivity(), "" + ApplyElectionForm.this.preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                        }
                    });
                }
            }
        });
    }

    // Restores the four fields written by onSaveInstanceState when the system recreates the sheet
    // through the no-argument constructor. On first creation the bundle is null and the
    // constructor values stay. The dialog style is set here because it must be in place before the
    // dialog is created.
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            this.id = bundle.getString("id");
            this.desc = bundle.getString("desc");
            this.que = bundle.getString("que");
            this.status = bundle.getString("status");
        }
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", this.id);
        outState.putString("desc", this.desc);
        outState.putString("que", this.que);
        outState.putString("status", this.status);
    }

    // ButterKnife binds each @BindView field and @OnClick handler to the inflated layout. The
    // views are null before this point, and onViewCreated runs after it in the fragment lifecycle.
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.activity_apply_election_form_new, viewGroup, false);
        ButterKnife.bind((Object) this, inflate);
        return inflate;
    }

    // When the item id matches the constant checked below, the whole host activity is finished,
    // not just this sheet. The item is still passed on to super afterward.
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            requireActivity().finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    // Stretches the bottom-sheet container to fill its parent (height -1 is MATCH_PARENT). After
    // layout, sets the peek height to the content's measured height, so the collapsed sheet shows
    // that much of the content.
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        FrameLayout frameLayout = dialog != null ? (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet) : null;
        if (dialog != null) {
            frameLayout.getLayoutParams().height = -1;
        }
        final FrameLayout frameLayout2 = frameLayout;
        final View view = getView();
        // Posting defers the work until the view has been measured. Before that, getMeasuredHeight
        // would return 0.
        view.post(new Runnable() {
            // The view's parent is the sheet container, whose CoordinatorLayout params carry the
            // BottomSheetBehavior. The container's own parent is made transparent so that only the
            // inflated layout's background shows.
            public final void run() {
                ((BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams()).getBehavior()).setPeekHeight(view.getMeasuredHeight());
                ((View) frameLayout2.getParent()).setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    @SuppressLint({})
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.preferenceManager = new PreferenceManager(requireActivity());
        // The client is built with the base URL, API key and user id from preferences, plus a
        // value that Tools derives from the society id, the user id and the stored mobile number.
        this.restCall = RestClient.createService(RestCall.class, this.preferenceManager.getBaseUrl(), this.preferenceManager.getApiKey(), this.preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(this.preferenceManager.getSocietyId(), this.preferenceManager.getRegisteredUserId(), this.preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // The result list needs a layout manager before getResult can attach its adapter.
        this.ElectionResult.setLayoutManager(new LinearLayoutManager(getContext()));
        this.tools = new Tools(getContext());
        this.tvtitle.setText(this.que);
        this.tvDescription.setText(this.desc);
        this.tvResultTitle.setText(this.preferenceManager.getJSONKeyStringObject("result"));
        this.tv_text_total.setText(this.preferenceManager.getJSONKeyStringObject("total_votes"));
        this.tvElectionThankyou.setText(this.preferenceManager.getJSONKeyStringObject("for_your_vote_nplease_wait_for_result"));
        this.BtnElectionVote.setText(this.preferenceManager.getJSONKeyStringObject("vote"));
        this.BtnVote.setText(this.preferenceManager.getJSONKeyStringObject("apply_for_nomination"));
        this.tvPleaseWaitForResult.setText(this.preferenceManager.getJSONKeyStringObject("please_wait_for_result"));
        // A null status makes hashCode throw. The catch only prints the trace, so the sheet keeps
        // its labels but sends no request.
        try {
            String str = this.status;
            // 65535, the largest char value, marks no match, so any string other than "0" to "3"
            // reaches the innermost branch below.
            char c = 65535;
            // The hashCode switch followed by equals maps "0" to "3" onto 0 to 3. A one-character
            // string hashes to its char code, so "0" gives 48 and "3" gives 51.
            switch (str.hashCode()) {
                case 48:
                    if (str.equals("0")) {
                        c = 0;
                        break;
                    }
                    break;
                case 49:
                    if (str.equals("1")) {
                        c = 1;
                        break;
                    }
                    break;
                case 50:
                    if (str.equals("2")) {
                        c = 2;
                        break;
                    }
                    break;
                case 51:
                    if (str.equals("3")) {
                        c = 3;
                        break;
                    }
                    break;
            }
            // The nested checks form an inverted chain. The innermost block handles unmatched
            // values, the blocks after it handle "3", "2" and "1" in turn, and the code after the
            // outer block handles "0".
            if (c != 0) {
                if (c != 1) {
                    if (c != 2) {
                        if (c != 3) {
                            // An unmatched status, for example "5", checks the user's standing
                            // with the server. The nomination text stays hidden until the reply
                            // decides what to show.
                            this.lyt_result_wait.setVisibility(View.GONE);
                            this.loading.setVisibility(View.VISIBLE);
                            this.imgVoting.setVisibility(View.VISIBLE);
                            getStatus(this.id, this.preferenceManager.getRegisteredUserId());
                            this.lyt_nom_text.setVisibility(View.GONE);
                            return;
                        }
                        // Status "3": the election is closed, and the notice is shown from local
                        // text without any request.
                        this.lyt_result_wait.setVisibility(View.GONE);
                        this.loading.setVisibility(View.GONE);
                        this.lyt_nom_text.setVisibility(View.VISIBLE);
                        this.imgVoting.setVisibility(View.VISIBLE);
                        this.tv_no_status.setText(this.preferenceManager.getJSONKeyStringObject("election_close"));
                        return;
                    }
                    // Status "2": the options are loaded directly, skipping the status check.
                    this.lyt_result_wait.setVisibility(View.GONE);
                    this.loading.setVisibility(View.VISIBLE);
                    this.imgVoting.setVisibility(View.VISIBLE);
                    getOptions();
                    return;
                }
                // Status "1": the status check runs first. On success getStatus calls getOptions,
                // because status is still "1".
                this.lyt_result_wait.setVisibility(View.GONE);
                this.imgVoting.setVisibility(View.VISIBLE);
                this.votingDetails.setVisibility(View.VISIBLE);
                this.loading.setVisibility(View.VISIBLE);
                getStatus(this.id, this.preferenceManager.getRegisteredUserId());
                return;
            }
            // Status "0": shows the result header and fetches the results.
            this.imgResult.setVisibility(View.VISIBLE);
            this.tvResultTitle.setVisibility(View.VISIBLE);
            this.lyt_result_wait.setVisibility(View.GONE);
            this.loading.setVisibility(View.VISIBLE);
            getResult(this.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Nomination button handler. It sends the stored unit id through VoteSubmite.
    @OnClick({R.id.BtnVote})
    public void vote() {
        VoteSubmite(this.id, this.preferenceManager.getRegisteredUserId(), this.preferenceManager.getSocietyId(), this.preferenceManager.getUnitId());
    }

    // Used when opening the sheet from code. These values survive recreation only through
    // onSaveInstanceState.
    public ApplyElectionForm(String id, String desc, String que, String status) {
        this.id = id;
        this.desc = desc;
        this.que = que;
        this.status = status;
    }
}
