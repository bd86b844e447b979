/*
 * Runs one dialog in two modes. In request mode, a non-empty reason is sent through
 * ChangeAccessCardStatus with a fixed status code "6". Otherwise, the remarks are sent through
 * AddEditAccessCard, with id "0" when adding or the card's own id when editing. Each call shows a
 * loading indicator, and any response closes the dialog whatever its content, while an error only
 * stops the loader. The card and mode travel in the fragment arguments, so a recreated instance
 * restores them in onCreate.
 */
package com.daldalix.accesscard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.AccessCardResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({"NotifyDataSetChanged", "InflateParams"})
public class AddEditAccessCardDialogFragment extends DialogFragment {
    @BindView(R.id.bt_cancel)
    AppCompatButton bt_cancel;
    @BindView(R.id.bt_submit)
    AppCompatButton bt_submit;
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.tvTitle)
    FincasysTextView tvTitle;
    // Null means add mode unless isRequest is set; request mode reads this card's ids, so it needs
    // a non-null card.
    AccessCardResponse.AccessCard accessCard;
    // Sent as-is for a new card; onCreateView replaces it with the card's id in edit mode.
    String access_card_id = "0";
    PreferenceManager preferenceManager;
    RestCall restCall;
    Tools tools;
    boolean isRequest = false;


    public AddEditAccessCardDialogFragment(AccessCardResponse.AccessCard accessCard, boolean isRequest) {
        this.accessCard = accessCard;
        this.isRequest = isRequest;
        // Kept for the instance the system recreates through the empty constructor.
        Bundle args = new Bundle();
        args.putSerializable("accessCard", accessCard);
        args.putBoolean("isRequest", isRequest);
        setArguments(args);
    }

    // Built this way by the app, accessCard is null and isRequest false, so it opens in add mode;
    // recreated by the system, onCreate reads both back from the arguments.
    public AddEditAccessCardDialogFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // These are the same values the two-argument constructor stored, so reading them back
            // changes nothing for a fresh instance and restores them for a recreated one.
            accessCard = (AccessCardResponse.AccessCard) getArguments().getSerializable("accessCard");
            isRequest = getArguments().getBoolean("isRequest");
        }
    }


    @SuppressLint("CheckResult")
    private void AddReasonAccessCard(String reason) {
        tools.showLoading();
        restCall.ChangeAccessCardStatus("ChangeAccessCardStatus",
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getUserName(),
                        accessCard.getAccess_card_id(),
                        accessCard.getAccessCardApprovalId(),
                        "6",
                        reason,
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null activity means the fragment is detached, so there is no UI left
                        // to update.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> tools.stopLoading());
                        }
                    }

                    @Override
                    public void onNext(String response) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            tools.stopLoading();
                            dismiss();
                        });
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void AddEditAccessCard() {
        tools.showLoading();
        restCall.AddEditAccessCard("AddEditAccessCard",
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getUnitId(),
                        preferenceManager.getUserName(),
                        preferenceManager.getKeyValueString(VariableBag.USER_TYPE),
                        preferenceManager.getKeyValueString(VariableBag.MEMBER_STATUS),
                        et_remarks.getText().toString(),
                        access_card_id,
                        preferenceManager.getLanguageId())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // UI is touched only while the fragment is visible. If it is hidden by
                        // then, the loader is neither stopped nor the dialog dismissed from here.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> tools.stopLoading());
                        }
                    }

                    @Override
                    public void onNext(String response) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                tools.stopLoading();
                                dismiss();
                            });
                        }
                    }
                });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must come before any content is added to the window, which holds here
        // because the view is attached only after onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_edit_access_card_dialog, container, false);
        ButterKnife.bind(this, view);
        tools = new Tools(getActivity());
        preferenceManager = new PreferenceManager(requireActivity());
        // The service is built with the base URL, API key, user id and a password derived by Tools
        // from society id, user id and mobile number, all read from preferences.
        restCall = RestClient.createService(RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        bt_cancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        bt_submit.setText(preferenceManager.getJSONKeyStringObject("ok"));

        bt_cancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        // Request mode is a reject dialog: the submit button needs a reason, and it is sent with
        // the card's ids.
        if (isRequest) {
            tvTitle.setText(preferenceManager.getJSONKeyStringObject("reject_reason_for_access_card"));
            et_remarks.setHint(preferenceManager.getJSONKeyStringObject("reason"));
            bt_submit.setOnClickListener(new OnSingleClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSingleClick(View v) {
                    // An empty reason blocks submission and puts the error and focus on the field;
                    // a non-empty one clears the error and calls the API.
                    if (et_remarks.getText().length() > 0) {
                        et_remarks.setError(null);
                        AddReasonAccessCard(et_remarks.getText().toString());
                    } else {
                        et_remarks.setError(preferenceManager.getJSONKeyStringObject("reason"));
                        et_remarks.requestFocus();
                    }
                }

            });
        } else {
            // Edit mode pre-fills the card's stored remarks and takes over its id; add mode leaves
            // the remarks empty and keeps id "0".
            if (accessCard != null) {
                et_remarks.setText(accessCard.getAccessCardRemarks());
                access_card_id = accessCard.getAccess_card_id();
                tvTitle.setText(preferenceManager.getJSONKeyStringObject("edit_access_card"));
                et_remarks.setHint(preferenceManager.getJSONKeyStringObject("remark"));
            } else {
                tvTitle.setText(preferenceManager.getJSONKeyStringObject("add_access_card"));
                et_remarks.setHint(preferenceManager.getJSONKeyStringObject("remark"));
            }

            bt_submit.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    AddEditAccessCard();
                }
            });
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            // onStart runs after the dialog exists, so the full-screen size and transparent
            // background apply before it is shown; the layout's own background then sets the look.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireNonNull throws if the fragment is used without a dialog, for example when it is
        // added as a plain embedded fragment.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;


    }
}
