/*
 * Shows a full-screen dialog where the user enters, or picks from device contacts, a name, phone
 * number and relation, then saves them as an emergency contact on the server. onViewCreated must
 * run before any click, because it binds the views and creates the preference store, the REST
 * service and the loader that every handler uses. Picking a contact goes permissionDialog, then
 * the system picker, then onActivityResult, which fills the name and number fields. Saving goes
 * addEmergencyNumberFragBtnAdd: it validates the fields, calls addContact off the main thread,
 * decrypts and parses the reply, and on success notifies OnSuccess and closes the dialog.
 */
package com.daldalix.NewProfile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.Validator;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.EmergencyContactResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddEmergencyNumberFragment extends DialogFragment {

    /**
     * Created in onViewCreated; shows and hides the loading indicator around the save request.
     */
    private Tools tools;
    private Validator validator;
    private PreferenceManager preferenceManager;
    /**
     * REST service built in onViewCreated from the stored base URL, API key, user id and a
     * password derived from society id, user id and mobile.
     */
    private RestCall call;
    /**
     * Phone number from the latest contact pick; onActivityResult clears it at the start of each
     * pick, so a failed pick never reuses an old number.
     */
    private String ContactNumber;
    /**
     * Receives true after the server accepts the contact; set through setOnSuccessListeners.
     */
    private OnSuccess onSuccess;
    @BindView(R.id.addEmergencyNumberFragEtEmergencyName)
    EditText addEmergencyNumberFragEtEmergencyName;
    @BindView(R.id.addEmergencyNumberFragLinMemberMobile)
    RelativeLayout addEmergencyNumberFragLinMemberMobile;
    @BindView(R.id.addEmergencyNumberFragEtNumber)
    EditText addEmergencyNumberFragEtNumber;
    @BindView(R.id.addEmergencyNumberFragLin_roort)
    LinearLayout addEmergencyNumberFragLin_roort;
    @BindView(R.id.addEmergencyNumberFragLin_relation_other)
    LinearLayout addEmergencyNumberFragLin_relation_other;
    @BindView(R.id.addEmergencyNumberFragEtEmergencyRelation)
    FincasysEditText addEmergencyNumberFragEtEmergencyRelation;
    @BindView(R.id.addEmergencyNumberFragBtnCancel)
    Button addEmergencyNumberFragBtnCancel;
    @BindView(R.id.addEmergencyNumberFragBtnAdd)
    Button addEmergencyNumberFragBtnAdd;
    @BindView(R.id.addEmergencyNumberFragBrowsecall)
    ImageView addEmergencyNumberFragBrowsecall;
    @BindView(R.id.addEmergencyNumberFragTvNameTitle)
    TextView addEmergencyNumberFragTvNameTitle;
    @BindView(R.id.addEmergencyNumberFragTvEmergencyNumber)
    TextView addEmergencyNumberFragTvEmergencyNumber;
    @BindView(R.id.addEmergencyNumberFragRelationWithMember)
    TextView addEmergencyNumberFragRelationWithMember;

    /**
     * Callback to the host; the shown code calls it only with true, and only after a successful
     * save.
     */
    public interface OnSuccess {
        void onSuccess(boolean isSuccess);
    }

    /**
     * DialogFragment needs a public no-argument constructor so the system can recreate it after a
     * configuration change.
     */
    public AddEmergencyNumberFragment() {

    }

    /**
     * Fills labels and hints with localized strings from the preference store; the trailing " *"
     * marks each of the three fields as required.
     */
    private void setData() {
        addEmergencyNumberFragTvNameTitle.setText(preferenceManager.getJSONKeyStringObject("name")+" *");
        addEmergencyNumberFragEtEmergencyName.setHint(preferenceManager.getJSONKeyStringObject("name"));

        addEmergencyNumberFragTvEmergencyNumber.setText(preferenceManager.getJSONKeyStringObject("emergency_number")+" *");
        addEmergencyNumberFragEtNumber.setHint(preferenceManager.getJSONKeyStringObject("emergency_number"));

        addEmergencyNumberFragRelationWithMember.setText(preferenceManager.getJSONKeyStringObject("relation_with_member")+" *");
        // The relation hint uses its own key, not the label's key.
        addEmergencyNumberFragEtEmergencyRelation.setHint(preferenceManager.getJSONKeyStringObject("enter_relation_here"));

        addEmergencyNumberFragBtnCancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        addEmergencyNumberFragBtnAdd.setText(preferenceManager.getJSONKeyStringObject("add"));

    }

    /**
     * Opens the contact picker only once the contacts permission is in place.
     */
    @OnClick(R.id.addEmergencyNumberFragBrowsecall)
    public void addEmergencyNumberFragBrowsecall() {
        permissionDialog();
    }

    /**
     * Checks the fields in order and stops at the first that fails, giving it focus and an error:
     * the trimmed name needs at least 3 characters ("Al" fails, "Ali" passes), the trimmed number
     * 3 to 15 characters ("12" fails, "112" passes), and the relation must not be empty.
     */
    @OnClick(R.id.addEmergencyNumberFragBtnAdd)
    public void addEmergencyNumberFragBtnAdd() {

        try{
            if (addEmergencyNumberFragEtEmergencyName.getText().toString().trim().length() > 2) {
                if (addEmergencyNumberFragEtNumber.getText().toString().trim().length() >= 3 && addEmergencyNumberFragEtNumber.getText().toString().trim().length() <= 15) {
                    if (!addEmergencyNumberFragEtEmergencyRelation.getText().toString().trim().equalsIgnoreCase("")) {
                        tools.showLoading();

                        // Sends the field text untrimmed; only the length checks above use trimmed
                        // values.
                        call.addContact("setEmergencyContact", preferenceManager.getSocietyId(),
                                preferenceManager.getRegisteredUserId(),
                                preferenceManager.getUnitId(), "0",
                                addEmergencyNumberFragEtEmergencyName.getText().toString(),
                                addEmergencyNumberFragEtNumber.getText().toString(),
                                addEmergencyNumberFragEtEmergencyRelation.getText().toString(),
                                preferenceManager.getLanguageId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Object>() {
                                    @Override
                                    public final void onCompleted() {

                                    }

                                    @Override
                                    public final void onError(Throwable e) {
                                        // Skips all UI work if the dialog is no longer visible by
                                        // the time the error arrives.
                                        if (isVisible()) {
                                            tools.stopLoading();
                                            Tools.toast(getContext(), e.getLocalizedMessage(), VariableBag.ERROR);
                                        }


                                    }

                                    @Override
                                    public final void onNext(Object response) {
                                        // The reply body is an encrypted string; GzipUtils.decrypt
                                        // turns it into JSON, which Gson maps to
                                        // EmergencyContactResponse.
                                        String encryptedData = (String) response;
                                        if (isVisible()) {
                                            try {
                                                EmergencyContactResponse emergencyContactResponse = new Gson().fromJson(GzipUtils.decrypt(encryptedData), EmergencyContactResponse.class);
                                                tools.stopLoading();
                                                // The status is compared case-insensitively with
                                                // SUCCESS_CODE. Any other status shows the server
                                                // message as info and leaves the dialog open so the
                                                // user can correct the input.
                                                if (emergencyContactResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                                    Tools.toast(getContext(), emergencyContactResponse.getMessage(), VariableBag.SUCCESS);
                                                    onSuccess.onSuccess(true);
                                                    // Dismisses only after the host has been notified.
                                                    dismiss();
                                                } else {
                                                    Tools.toast(getContext(), emergencyContactResponse.getMessage(), VariableBag.INFO);
                                                }
                                            } catch (Exception e) {

                                                // A parse failure is rethrown and reaches onError,
                                                // which stops the loader and shows the error.
                                                throw new RuntimeException(e);
                                            }
                                        }
                                    }
                                });
                    } else {
                        addEmergencyNumberFragEtEmergencyRelation.requestFocus();
                        addEmergencyNumberFragEtEmergencyRelation.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_relation"));
                    }
                } else {
                    addEmergencyNumberFragEtNumber.requestFocus();
                    addEmergencyNumberFragEtNumber.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_emergency_number"));
                }
            } else {
                addEmergencyNumberFragEtEmergencyName.requestFocus();
                addEmergencyNumberFragEtEmergencyName.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_name"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Hides the keyboard through the root layout's window token and through each edit text, then
     * closes the dialog without saving.
     */
    @OnClick(R.id.addEmergencyNumberFragBtnCancel)
    public void addEmergencyNumberFragBtnCancel() {
        View windowToken = addEmergencyNumberFragLin_roort;
        ((InputMethodManager) windowToken.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        Tools.hideSoftKeyboard(requireActivity(), addEmergencyNumberFragEtEmergencyName);
        Tools.hideSoftKeyboard(requireActivity(), addEmergencyNumberFragEtNumber);
        dismiss();
    }


    /**
     * Handles only the picker request code with RESULT_OK. It reads the picked contact's display
     * name and id, then fetches a phone number for that id from the phone data table.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor cursor = requireActivity().getContentResolver().query(contactData, null , null, null, null);

                String name = null;
                String contactId = null;

                if (cursor.moveToFirst()) {
                    // Drop any number kept from an earlier pick
                    ContactNumber = null;
                    name = ( cursor.getString( cursor.getColumnIndex( ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME ) ) );
                    contactId = ( cursor.getString( cursor.getColumnIndexOrThrow( ContactsContract.Contacts._ID ) ) );
                    // HAS_PHONE_NUMBER is read as a string and compared with "1"; contacts without
                    // a number skip the phone query, so ContactNumber stays null and the error
                    // toast follows.
                    if ( cursor.getString( cursor.getColumnIndex( ContactsContract.Contacts.HAS_PHONE_NUMBER ) ).equalsIgnoreCase( "1" ) ) {

                        // The selection is built by appending contactId, which comes from the
                        // provider's own _ID column.
                        Cursor pCur = requireActivity().getContentResolver().query( ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                                null, null);

                        // Only the first phone row is used, so for a contact with several numbers
                        // the field gets whichever one the provider returns first.
                        if (pCur.moveToFirst()) {
                            ContactNumber = ( pCur.getString( pCur.getColumnIndex( ContactsContract.CommonDataKinds.Phone.NUMBER ) ) );
                        }
                        pCur.close();

                    }
                    // A missing display name or a missing number gives an error toast and leaves
                    // both fields unchanged.
                    if (name == null || ContactNumber == null) {
                        Tools.toast(requireActivity(),preferenceManager.getJSONKeyStringObject("please_select_valid_emergency_number"), VariableBag.ERROR);
                    }

                    else {
                        addEmergencyNumberFragEtEmergencyName.setText(name);
                        // The number is passed through Tools.getOnlyDigits before it fills the
                        // field.
                        addEmergencyNumberFragEtNumber.setText(Tools.getOnlyDigits(ContactNumber));
                    }
                }
                cursor.close();
            }
        }


    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature has to be removed here, before the dialog's content is set, or
        // requestFeature would fail.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment adds the returned view to the dialog
        // itself.
        return inflater.inflate(R.layout.fragment_add_emergency_number, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Hides the keyboard on detach so it does not stay open over the host activity.
        Tools.hideSoftKeyboard(requireActivity());
    }

    @Override
    public void onPause() {
        Tools.hideSoftKeyboard(requireActivity(), addEmergencyNumberFragEtEmergencyName);
        Tools.hideSoftKeyboard(requireActivity(), addEmergencyNumberFragEtNumber);
        super.onPause();
    }

    @Override
    public void onStart() {
        // Stretches the dialog window to the full screen and clears its background, so only the
        // layout's own background shows. This runs in onStart, when the dialog window exists.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setData, which writes into the bound views.
        ButterKnife.bind(this, view);
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The preference store has to exist before setData and before the service is built, since
        // both read from it.
        preferenceManager = new PreferenceManager(requireActivity());
        setData();
        call = RestClient.createService(RestCall.class,preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(requireActivity());
    }

    /**
     * Request code that onActivityResult matches to recognize the contact picker's result.
     */
    private final int PICK_CONTACT = 1;

    /**
     * With READ_CONTACTS already granted, the picker opens at once. Otherwise an explanation
     * dialog appears: Cancel only closes it, and OK asks for the permission, opening the picker if
     * granted or showing a toast if denied.
     */
    public void permissionDialog() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, PICK_CONTACT);
        } else {
            FincasysDialog fincasysDialog=new FincasysDialog(requireActivity(), 0);
            fincasysDialog.setContentText(preferenceManager.getJSONKeyStringObject("fincasys_needs_contacts"));
            fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
            fincasysDialog.setCancelClickListener(new FincasysDialog.FincasysDialogListener() {
                        @Override
                        public void onClick(FincasysDialog fincasysDialog) {
                            fincasysDialog.dismiss();
                        }
                    });
            // The explanation dialog can only be closed through its two buttons.
            fincasysDialog.setCancelable(false);
            fincasysDialog.setConfirmClickListener(new FincasysDialog.FincasysDialogListener() {
                        @Override
                        public void onClick(FincasysDialog fincasysDialog) {
                            fincasysDialog.dismiss();
                            // The picker opens only from onGranted, so a denial never launches it.
                            Permissions.check(requireActivity(), new String[]{Manifest.permission.READ_CONTACTS}, getString(R.string.contact_per), null, new PermissionHandler() {
                                @Override
                                public void onGranted() {
                                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                    startActivityForResult(intent, PICK_CONTACT);
                                }

                                @Override
                                public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                                    super.onDenied(context, deniedPermissions);
                                    Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("until_you_grant_the_permission"), VariableBag.ERROR);
                                }
                            });

                        }
                    });
            fincasysDialog.show();

        }
    }


    /**
     * Registers the host's success callback; it replaces any callback set earlier.
     */
    public void setOnSuccessListeners(OnSuccess onSuccess) {
        this.onSuccess = onSuccess;
    }
}
