/*
 * Shows one reminder in a dialog fragment with complete, remind-me-later and cancel actions, each
 * reported together with the dialog's position to an optional ReminderDialogInterface.
 * onCreateView builds the PreferenceManager and REST client, and onViewCreated then binds the
 * views through ButterKnife and fills the texts, so the preference-based labels rely on that
 * order. Completing goes through a confirmation dialog, then a completeReminder request. A "200"
 * reply dismisses the dialog and, when a listener is set, first cancels the reminder's scheduled
 * broadcast alarm and tells the listener. Any other reply, a decode failure or a request error
 * leaves the dialog open.
 */
package com.daldalix.reminder;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.utils.CommonSteps;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.ReminderResponse;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ReminderDialog extends DialogFragment {
    /**
     * Source of the texts shown and of the id sent when completing; set by the constructor or
     * restored in onCreate.
     */
    ReminderResponse.Reminder reminder;
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.tvDate)
    FincasysTextView tvDate;
    @BindView(R.id.tvTitle)
    FincasysTextView tvTitle;
    @BindView(R.id.btnRemindMeLater)
    FincasysButton btnRemindMeLater;
    @BindView(R.id.btnCompleteReminder)
    FincasysButton btnCompleteReminder;
    /**
     * Created in onCreateView; shows and stops the loader around the completion request.
     */
    Tools tools;
    /**
     * REST client built in onCreateView from stored preferences; completeReminder sends through
     * it.
     */
    RestCall call;
    ReminderDialogInterface reminderDialogInterface;
    /**
     * The dialog never uses this value itself; it only hands it back unchanged to every listener
     * callback, so the caller can tell which dialog answered.
     */
    int currentReminderDialogPosition;
    @BindView(R.id.votingDetails)
    LinearLayout votingDetails;
    @BindView(R.id.imgVoting)
    ImageView imgVoting;
    @BindView(R.id.imgTop)
    RelativeLayout imgTop;

    /**
     * Created in onCreateView; supplies localized texts by key and the society, user and language
     * ids sent with the request.
     */
    PreferenceManager preferenceManager;

    /**
     * reminder must be non-null: onViewCreated reads its date and text, and completing reads its
     * id. Both values are kept in the arguments too, for the instance the system recreates.
     */
    public ReminderDialog(int currentReminderDialogPosition, ReminderResponse.Reminder reminder) {
        this.reminder = reminder;
        this.currentReminderDialogPosition = currentReminderDialogPosition;
        // The keys written here must match those read back in onCreate. putSerializable takes a
        // Serializable, so this call compiles only because ReminderResponse.Reminder is one.
        Bundle args = new Bundle();
        args.putSerializable("reminder", reminder);
        args.putInt("currentReminderDialogPosition", currentReminderDialogPosition);
        setArguments(args);
    }

    /**
     * The fragment framework recreates fragments through a public no-argument constructor; the
     * fields left unset here are restored from the arguments in onCreate.
     */
    public ReminderDialog() {
    }

    /**
     * onCompleteClick fires only after the server has answered "200" to the completion request.
     */
    public interface ReminderDialogInterface {
        void onCompleteClick(int currentPosition);

        void onRemindMeLaterClick(int currentPosition);

        void onCancelClick(int currentPosition);
    }

    @OnClick(R.id.btnCompleteReminder)
    public void btnCompleteReminder() {
        // Only opens a confirmation; nothing is sent until its confirm button runs
        // onCompleteConfirmed. Its cancel button closes just the confirmation and leaves this
        // dialog open.
        FincasysDialog fincasysDialog = new FincasysDialog(getActivity(), 0);
        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("sure_to_complete"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("no"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes"));
        fincasysDialog.setCancelable(false);
        fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
        fincasysDialog.setConfirmClickListener(this::onCompleteConfirmed);
        fincasysDialog.show();
    }


    /**
     * Package-private so that ReminderDialogCallback can route a confirm click here as well. The
     * confirmation is dismissed first, then the request starts with this reminder's id.
     */
    void onCompleteConfirmed(FincasysDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        completeReminder(reminder.getReminderId());
    }

    @OnClick(R.id.btnRemindMeLater)
    public void btnRemindMeLater() {
        // Makes no request; what remind later means is up to the listener. The dialog closes
        // whether or not a listener is set.
        if (reminderDialogInterface != null) {
            reminderDialogInterface.onRemindMeLaterClick(currentReminderDialogPosition);
        }
        dismiss();
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        // Same pattern as remind later: notify the listener if one exists, then always dismiss.
        if (reminderDialogInterface != null) {
            reminderDialogInterface.onCancelClick(currentReminderDialogPosition);
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the window's enter and exit animation style by changing its attributes object in
        // place.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system: the reminder and its position come back from the arguments; the
        // listener is not kept, which setOnClickListener describes for an unset one.
        if (reminder == null && getArguments() != null) {
            reminder = (ReminderResponse.Reminder) getArguments().getSerializable("reminder");
            currentReminderDialogPosition = getArguments().getInt("currentReminderDialogPosition");
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requests a window without a title bar. requestFeature has to run before the window's
        // content is set, which is why it is done while the dialog is created.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @SuppressLint({})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view in its dialog
        // itself.
        View v = inflater.inflate(R.layout.dialog_popup_reminder, container, false);
        preferenceManager = new PreferenceManager(requireActivity());
        // Built each time the view is created. The last argument is derived by
        // Tools.getCurrentPassword from the society id, the user id and the stored mobile value.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(getActivity());
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // dismissAllowingStateLoss dismisses even after the host has saved its state, where a
        // plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        display.getHeight();
        display.getWidth();
        // The window exists once the dialog has started, so its size is set here. It gets full
        // width, a height that fits the content, centered placement and a transparent background,
        // so only the inflated layout's own background is drawn.
        if (dialog != null) {
            int dialogWindowWidth = WindowManager.LayoutParams.MATCH_PARENT;
            int dialogWindowHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            Objects.requireNonNull(dialog.getWindow()).setLayout(dialogWindowWidth, dialogWindowHeight);
            Objects.requireNonNull(getDialog()).getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @SuppressLint({})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs ReminderDialog_ViewBinding, which fills the view fields and installs the click
        // listeners; the text updates below need those fields.
        ButterKnife.bind(this, view);
        tvDate.setText(reminder.getReminderDateView());
        tvTitle.setText(reminder.getReminderText());
        btnCompleteReminder.setText(reminder.getReminderText());
        // Button labels are localized strings looked up by key through preferenceManager.
        btnRemindMeLater.setText(preferenceManager.getJSONKeyStringObject("remind_me_later"));
        btnCompleteReminder.setText(preferenceManager.getJSONKeyStringObject("complete"));
    }

    /**
     * The field is read at click time and again when the completion reply arrives, so this can be
     * set after showing. Without it, remind later and cancel only close, and a "200" completion
     * closes without cancelling the alarm.
     */
    public void setOnClickListener(ReminderDialogInterface reminderDialogInterface) {
        this.reminderDialogInterface = reminderDialogInterface;
    }

    /**
     * Shows the loader until a reply arrives. Results come back on a fresh background thread, so
     * each callback hops to the UI thread through requireActivity(); a reply that arrives after the
     * fragment has left its activity is dropped.
     */
    private void completeReminder(String reminderID) {
        tools.showLoading();
        // The arguments are the action name, society id, user id, reminder id and language id. The
        // request itself runs on the IO scheduler.
        call.completeReminder("completeReminder", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), reminderID, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // requireActivity throws once the fragment has no activity, so the isAdded check
                // has to come first.
                if (!isAdded()) return;
                requireActivity().runOnUiThread(() -> {
                    // This branch logs and does not dismiss, so the dialog stays open for another
                    // attempt.
                    StringBuilder errorMessage = CommonSteps.stopLoadingAndStartMessage(tools, "onError: ");
                    errorMessage.append(e.getLocalizedMessage());
                    Log.e("error", errorMessage.toString());
                });
            }


            @Override
            public void onNext(String gzipResponse) {
                if (!isAdded()) return;
                requireActivity().runOnUiThread(() -> {
                    try {
                        // The body is gzip text that GzipUtils decodes before parsing; a decode or
                        // parse failure ends in the catch below.
                        CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(gzipResponse), CommonResponse.class);
                        // The loader stops before the status check, so it ends whether or not the
                        // status is "200".
                        tools.stopLoading();
                        // The status arrives as a string and is compared ignoring case.
                        if (commonResponse.getStatus().equalsIgnoreCase("200")) {
                            if (reminderDialogInterface != null) {
                                // Cancel the pending alarm of the completed reminder
                                Intent intent = new Intent(getContext(), ReminderNotificationBroadcastReceiver.class);
                                intent.putExtra("reminderTitle", reminder.getReminderText());
                                intent.putExtra("reminderDate", tvDate.getText().toString().trim());
                                // The request code is the reminder id from the reply (negated
                                // before S), so this refers to the broadcast alarm registered under
                                // it for the same target class; extras play no part in that match.
                                // A non-numeric id fails parseInt and ends in the catch below.
                                PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(getContext(), Integer.parseInt(commonResponse.getReminderId()), intent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(getContext(), -Integer.parseInt(commonResponse.getReminderId()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                ((AlarmManager) getActivity().getSystemService("alarm")).cancel(pendingIntent);
                                // Reached after the alarm cancel above. For a reply id of "42",
                                // that lookup used request code 42 from S on and -42 before S. The
                                // S branch passes FLAG_IMMUTABLE because from S on a PendingIntent
                                // must declare its mutability.
                                reminderDialogInterface.onCompleteClick(currentReminderDialogPosition);
                            }
                            // Closes on a "200" reply even when no listener is set.
                            dismiss();
                        } else {
                            // The server's own message is shown and the dialog stays open.
                            Tools.toast(getActivity(), commonResponse.getMessage(), VariableBag.ERROR);
                        }
                    } catch (Exception e) {
                        // A decrypt or parse failure is logged, the loader is stopped and a
                        // server error is shown.
                        e.printStackTrace();
                        tools.stopLoading();
                        Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("server_error"), VariableBag.ERROR);
                    }
                });
            }

        });
    }
}
