/*
 * Shows a bottom sheet for reporting an item: a list of report reasons read from stored
 * preferences, a chosen-reason panel with an optional message, and a submit button that sends the
 * report. Picking a reason calls showSelectedReport, which swaps the list for the panel, and the
 * back icon swaps them again. onCreateView restores commonId and viType from the arguments and
 * binds the views. onViewCreated then builds the REST client and listeners, so both must run
 * before any click. Submission shows a loading indicator, and the response is handled on the UI
 * thread, dismissing the sheet on success or showing the server's message.
 */
package com.daldalix.timeline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.timeline.adapter.ReportAdapter;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint("ValidFragment")
public class ReportPostFragment extends BottomSheetDialogFragment {

    /**
     * Created in onViewCreated and also the source of every label text through
     * getJSONKeyStringObject.
     */
    PreferenceManager preferenceManager;
    Tools tools;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.lin_selected_report)
    LinearLayout linSelectedReport;
    @BindView(R.id.iv_back_recy)
    ImageView ivBackRecy;
    @BindView(R.id.tv_report_title)
    TextView tvReportTitle;
    @BindView(R.id.recyView)
    RecyclerView recyView;
    @BindView(R.id.lin_submit)
    LinearLayout linSubmit;
    @BindView(R.id.et_add_msg)
    EditText etAddMsg;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Built in onViewCreated from the stored base URL, API key, user id and a password from
     * Tools.getCurrentPassword; null until then.
     */
    private RestCall call;
    /**
     * The reported item's id and type, both sent unchanged by callApi; viType also picks the sheet
     * title.
     */
    String commonId, viType;


    /**
     * Used by the system when it recreates the sheet. commonId and viType are then read back from
     * the arguments the other constructor set.
     */
    public ReportPostFragment() {

    }

    /**
     * commonId and viType are stored in fields, and in the arguments for a recreated sheet, and
     * sent unchanged with the report.
     */
    @SuppressLint("ValidFragment")
    public ReportPostFragment(String commonId, String viType) {
        this.commonId = commonId;
        this.viType = viType;
        Bundle args = new Bundle();
        args.putString("commonId", commonId);
        args.putString("viType", viType);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_post, container, false);
        // Arguments take precedence over the fields, so a sheet recreated through the empty
        // constructor gets the same values as the original.
        if (getArguments() != null) {
            commonId = getArguments().getString("commonId");
            viType = getArguments().getString("viType");
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferenceManager = new PreferenceManager(requireActivity());
        tools = new Tools(requireActivity());
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // A viType of "3" shows the report_user text as the title; any other value shows
        // report_post.
        if (viType.equalsIgnoreCase("3")) {
            tvTitle.setText(preferenceManager.getJSONKeyStringObject("report_user"));
        } else {
            tvTitle.setText(preferenceManager.getJSONKeyStringObject("report_post"));
        }
        tvSubmit.setText(preferenceManager.getJSONKeyStringObject("submit"));
        etAddMsg.setHint(preferenceManager.getJSONKeyStringObject("add_message") + "*");
        // The sheet starts with the reason list visible and the chosen-reason panel and submit row
        // hidden.
        linSelectedReport.setVisibility(View.GONE);
        linSubmit.setVisibility(View.GONE);
        JSONArray json = preferenceManager.getJSONKeyArrayObject("report_type");
        // The adapter rows and the last-reason check in the submit listener use this same array,
        // so its order decides which reason needs a message.
        String[] spinnerArray = Tools.getStringArray(json);
        ReportAdapter adapter = new ReportAdapter(requireActivity(), spinnerArray);
        recyView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyView.setAdapter(adapter);
        // Each tapped reason string goes to showSelectedReport, and that text later becomes the
        // submitted report type.
        adapter.setUp(value -> {
            showSelectedReport(value);
        });

        ivBackRecy.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Returns to the list without clearing the typed message; the next pick overwrites
                // only the title.
                linSelectedReport.setVisibility(View.GONE);
                linSubmit.setVisibility(View.GONE);
                recyView.setVisibility(View.VISIBLE);
            }
        });
        ivClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                dismiss();
            }
        });
        // For reasons [Spam, Abuse, Other], picking Other with a blank message sets an error and
        // makes no call, while Spam submits even with no message. The title is compared
        // case-insensitively, so a reason that matches the last one except for case also needs a
        // message.
        tvSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // the last report type requires a description
                if (tvReportTitle.getText().toString().equalsIgnoreCase(spinnerArray[spinnerArray.length - 1])) {
                    // Whitespace-only text counts as empty here, but callApi sends the untrimmed
                    // text.
                    if (etAddMsg.getText().toString().trim().length() > 0) {
                        callApi();
                    } else {
                        etAddMsg.setError(preferenceManager.getJSONKeyStringObject("please_enter_description"));
                        etAddMsg.requestFocus();
                    }
                } else {
                    callApi();
                }
            }
        });
    }

    // A picked report reason, as LikeListCallbacks forwards the adapter's click.
    static void onReportPicked(ReportPostFragment fragment, String value) {
        fragment.showSelectedReport(value);
    }

    private void showSelectedReport(String value) {
        etAddMsg.clearFocus();
        // The title text is also the chosen reason: callApi and the submit check both read it back
        // from this view.
        tvReportTitle.setText(value);
        linSelectedReport.setVisibility(View.VISIBLE);
        linSubmit.setVisibility(View.VISIBLE);
        recyView.setVisibility(View.GONE);
    }

    private void callApi() {
        tools.showLoading();
        // The reporter is sent as the user name with the block unit name in parentheses, for
        // example "NAME (A-101)".
        call.submitReport("addReport", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                preferenceManager.getUserName() + " (" + preferenceManager.getBlockUnitName() + ")",
                preferenceManager.getUnitId(), preferenceManager.getLanguageId(), commonId, viType,
                tvReportTitle.getText().toString(), etAddMsg.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A sheet that is gone by the time the error arrives (the phone turned)
                        // has no activity left, and the error is dropped.
                        Activity activity = getActivity();
                        if (activity != null) activity.runOnUiThread(() -> {
                            // The isAdded check drops results that reach the UI thread after the
                            // sheet was detached, when requireActivity would throw.
                            if (!isAdded()) return;
                            tools.hideLoading();
                            Tools.showError(e, requireActivity());
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        String response = (String) o;
                        Activity activity = getActivity();
                        if (activity != null) activity.runOnUiThread(() -> {
                            if (!isAdded()) return;
                            if (!response.equalsIgnoreCase("")) {
                                try {
                                    // nextValue decides the branch: an object only hides the
                                    // loading indicator, an array is checked for the word
                                    // "successfully", and a parse failure shows the response after
                                    // Tools.convertServerError.
                                    Object json = new JSONTokener(response).nextValue();
                                    if (json instanceof JSONObject) {
                                        tools.hideLoading();
                                    } else if (json instanceof JSONArray) {

                                        // The check is a case-sensitive substring search over the
                                        // whole raw response, and the toast shows that same raw
                                        // response.
                                        if (response.contains("successfully")) {
                                            Tools.showToast(requireActivity(), response);
                                            dismiss();
                                        } else {
                                            tools.hideLoading();
                                            tools.showInfoDialog(response);
                                        }

                                    }
                                } catch (JSONException e) {
                                    tools.hideLoading();
                                    tools.showInfoDialog(Tools.convertServerError(response, requireActivity()));
                                }
                            }
                        });
                    }
                });
    }


}
