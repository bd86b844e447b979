/*
 * Shows a dialog where the user enters a name, a mobile number and a password typed twice, checks
 * the input, and sends it to the server as a new commercial user. onViewCreated binds the views
 * through AddCommercialEntryFragment_ViewBinding, fills labels and hints from strings looked up by
 * key in PreferenceManager, and builds the RestCall service and the Saripaar Validator, so no
 * click handler can work before it has run. A tap on Add runs hand-written checks in a fixed order
 * and then the Validator, whose success callback sends the request. A success response notifies
 * the OnSuccess listener and closes the dialog, while any other status keeps the dialog open.
 */
package com.daldalix.NewProfile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class AddCommercialEntryFragment extends DialogFragment implements com.mobsandgeeks.saripaar.Validator.ValidationListener {

    @BindView(R.id.addCommercialEntryFragTvName)
    FincasysTextView addCommercialEntryFragTvName;
    // @NotEmpty is the only Saripaar rule in this class, so validator.validate() checks just this
    // field; the other inputs rely on the checks in addCommercialEntryFragBtnAdd.
    @BindView(R.id.addCommercialEntryFragEtName)
    @NotEmpty
    FincasysEditText addCommercialEntryFragEtName;
    @BindView(R.id.addCommercialEntryFragTvMobileNumber)
    FincasysTextView addCommercialEntryFragTvMobileNumber;
    @BindView(R.id.addCommercialEntryFragEtNumber)
    FincasysEditText addCommercialEntryFragEtNumber;
    @BindView(R.id.addCommercialEntryFragTvPassWord)
    FincasysTextView addCommercialEntryFragTvPassWord;
    @BindView(R.id.addCommercialEntryFragEtPassword)
    FincasysEditText addCommercialEntryFragEtPassword;
    @BindView(R.id.addCommercialEntryFragTvConfirmPassword)
    FincasysTextView addCommercialEntryFragTvConfirmPassword;
    @BindView(R.id.addCommercialEntryFragEtConfirmPass)
    FincasysEditText addCommercialEntryFragEtConfirmPass;
    @BindView(R.id.addCommercialEntryFragBtnCancel)
    FincasysButton addCommercialEntryFragBtnCancel;
    @BindView(R.id.addCommercialEntryFragBtnAdd)
    FincasysButton addCommercialEntryFragBtnAdd;
    // Root layout of the dialog; the cancel handler uses its context and window token to close the
    // soft keyboard.
    @BindView(R.id.addEmergencyNumberFragLin_roort)
    LinearLayout addEmergencyNumberFragLin_roort;


    // validator, preferenceManager and tools are created in onViewCreated, and the handlers that
    // read them can only fire after that.
    private com.mobsandgeeks.saripaar.Validator validator;
    private PreferenceManager preferenceManager;
    private Tools tools;
    // Receives true once the server accepts the new user; onNext calls it without a null check, so
    // a caller must set it through setOnSuccessListeners before Add can succeed.
    private OnSuccess onSuccess;

    // Only true is ever passed, and only on a success status; failures are reported by toast
    // instead.
    public interface OnSuccess {
        public void onSuccess(boolean isSuccess);
    }

    public void setOnSuccessListeners(OnSuccess listeners) {
        this.onSuccess = listeners;
    }

    // Built in onViewCreated from stored preferences and used by onValidationSucceeded for the add
    // request.
    private RestCall call;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window title; requestFeature has to run before the dialog's content is set,
        // which is why it happens here and not later.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because DialogFragment places the view in
        // the dialog itself.
        View view = inflater.inflate(R.layout.fragment_add_commercial_entry, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Hides the keyboard for the activity as a whole, after onPause has already hidden it per
        // field.
        Tools.hideSoftKeyboard(requireActivity());
    }

    @Override
    public void onPause() {
        // Each input is asked in turn because the keyboard may belong to whichever field had
        // focus; this runs before super.onPause, while the views are still attached.
        Tools.hideSoftKeyboard(requireActivity(), addCommercialEntryFragEtConfirmPass);
        Tools.hideSoftKeyboard(requireActivity(), addCommercialEntryFragEtPassword);
        Tools.hideSoftKeyboard(requireActivity(), addCommercialEntryFragEtNumber);
        Tools.hideSoftKeyboard(requireActivity(), addCommercialEntryFragEtName);
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() can return null when the fragment is not shown as a dialog, so sizing is
        // skipped in that case.
        if (dialog != null) {
            // A MATCH_PARENT width lets the dialog span the screen, and a WRAP_CONTENT height
            // sizes it to the form.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            // A transparent window background leaves only the layout's own background visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }

    // Called by the Validator when a rule fails: an EditText shows the collated message inline
    // through setError, and any other view type gets a long toast.
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(requireActivity());

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the dialog window's animation style; requireNonNull fails at once if the fragment
        // is shown without a dialog.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Binding must come first, because setData and every later handler read the bound view
        // fields.
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        // Needs preferenceManager, created just above, for the label strings.
        setData();

        // The service gets the base URL, the API key, the registered user id and the result of
        // Tools.getCurrentPassword for the society id, user id and stored mobile number, read from
        // preferences at the moment the view is created.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        // The Validator reads this fragment's annotated fields, so it is created after binding;
        // the fragment is also its listener for both callbacks.
        validator = new com.mobsandgeeks.saripaar.Validator(this);
        validator.setValidationListener(this);
        tools = new Tools(requireActivity());
    }


    // Closes the keyboard through the root layout's window token and then through each input, and
    // dismisses the dialog without sending anything.
    @OnClick(R.id.addCommercialEntryFragBtnCancel)
    public void addCommercialEntryFragBtnCancel() {
        InputMethodManager inputManager = (InputMethodManager)
                addEmergencyNumberFragLin_roort.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(addEmergencyNumberFragLin_roort.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        Tools.hideSoftKeyboard(requireActivity(), addCommercialEntryFragEtConfirmPass);
        Tools.hideSoftKeyboard(requireActivity(), addCommercialEntryFragEtPassword);
        Tools.hideSoftKeyboard(requireActivity(), addCommercialEntryFragEtNumber);
        Tools.hideSoftKeyboard(requireActivity(), addCommercialEntryFragEtName);

        dismiss();

    }

    // Checks run in a fixed order and stop at the first failure, which shows a message looked up
    // by key and focuses that field. Example: the name "Al" is 2 characters after trimming and
    // passes, then the number "12345" has length 5 and fails the 7 to 15 range, so the mobile
    // message shows and the password is never checked.
    @OnClick(R.id.addCommercialEntryFragBtnAdd)
    public void addCommercialEntryFragBtnAdd() {
        // The trimmed name needs at least 2 characters, so a single letter fails.
        if (addCommercialEntryFragEtName.getText().toString().trim().length() > 1) {
            // The trimmed number must be 7 to 15 characters long, inclusive; only its length is
            // checked, not which characters it holds.
            if (addCommercialEntryFragEtNumber.getText().toString().trim().length() >= 7 && addCommercialEntryFragEtNumber.getText().toString().trim().length() <= 15) {
                // Length is measured trimmed and must be at least 6, matching the value sent
                // later.
                if (addCommercialEntryFragEtPassword.getText().toString().trim().length() >= 6) {
                    // The comparison is exact and untrimmed, so "secret " and "secret" differ
                    // here, even though the password is trimmed before it is sent.
                    if (addCommercialEntryFragEtConfirmPass.getText().toString().equals(addCommercialEntryFragEtPassword.getText().toString())) {
                        // Saripaar runs only after every manual check passes; its result arrives
                        // through onValidationSucceeded or onValidationFailed.
                        validator.validate();
                    } else {
                        // The "" + prefix turns a missing string into the text "null" instead of
                        // passing null to the toast.
                        Tools.toast(getContext(), "" + preferenceManager.getJSONKeyStringObject("password_dont_match"), VariableBag.ERROR);
                        addCommercialEntryFragEtConfirmPass.requestFocus();
                    }
                } else {
                    Tools.toast(getContext(), "" + preferenceManager.getJSONKeyStringObject("password_must_have_minimum_characters"), VariableBag.ERROR);
                    addCommercialEntryFragEtPassword.requestFocus();

                }
            } else {
                Tools.toast(getContext(), "" + preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"), VariableBag.ERROR);
                addCommercialEntryFragEtNumber.requestFocus();
            }
        } else {
            Tools.toast(getContext(), "" + preferenceManager.getJSONKeyStringObject("please_enter_valid_name"), VariableBag.ERROR);
            addCommercialEntryFragEtName.requestFocus();
        }
    }

    // Shows the loading indicator and sends the request with the trimmed name, password and
    // number, plus the society, unit and language ids from preferences.
    @Override
    public void onValidationSucceeded() {
        tools.showLoading();
        call.addcommercialUser("addcommercialUser",
                        addCommercialEntryFragEtName.getText().toString().trim(),
                        preferenceManager.getSocietyId(),
                        addCommercialEntryFragEtPassword.getText().toString().trim(),
                        addCommercialEntryFragEtNumber.getText().toString().trim(),
                        preferenceManager.getUnitId(),
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // Nothing to do here; the response is handled in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Work runs on the IO scheduler and results arrive on the main thread, so
                        // these callbacks may touch views; once the dialog is no longer visible
                        // the error is ignored.
                        if (isVisible()) {
                            tools.stopLoading();
                            Tools.toast(getContext(), "" + e.getLocalizedMessage(), VariableBag.ERROR);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast expects the service to emit the response body as a String.
                        String response = (String) o;
                        if (isVisible()) {
                            try {
                                // The body passes through GzipUtils.decrypt before Gson maps it to
                                // CommonResponse, and the loading indicator stops only after this
                                // step returns.
                                CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                                tools.stopLoading();
                                // The status is matched against VariableBag.SUCCESS_CODE ignoring
                                // case; on success the listener hears true and the dialog closes,
                                // otherwise the server's message is shown and the form stays open
                                // for changes.
                                if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    Tools.toast(getContext(), commonResponse.getMessage(), VariableBag.SUCCESS);
                                    onSuccess.onSuccess(true);
                                    dismiss();
                                } else {
                                    Tools.toast(getContext(), commonResponse.getMessage(), VariableBag.ERROR);
                                }
                            } catch (Exception e) {
                                // Failures in decoding, parsing or the UI steps above leave this
                                // callback wrapped in a RuntimeException.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                });
    }

    // Sets every label, hint and button text from strings looked up by key in PreferenceManager;
    // all four inputs share the "enter_here" hint.
    private void setData() {
        addCommercialEntryFragTvName.setText(preferenceManager.getJSONKeyStringObject("name"));
        addCommercialEntryFragEtName.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        addCommercialEntryFragTvMobileNumber.setText(preferenceManager.getJSONKeyStringObject("mobile_number_commercial"));
        addCommercialEntryFragEtNumber.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        addCommercialEntryFragTvPassWord.setText(preferenceManager.getJSONKeyStringObject("password"));
        addCommercialEntryFragEtPassword.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        addCommercialEntryFragTvConfirmPassword.setText(preferenceManager.getJSONKeyStringObject("confirm_password"));
        addCommercialEntryFragEtConfirmPass.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        addCommercialEntryFragBtnCancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        addCommercialEntryFragBtnAdd.setText(preferenceManager.getJSONKeyStringObject("add"));
    }

}
