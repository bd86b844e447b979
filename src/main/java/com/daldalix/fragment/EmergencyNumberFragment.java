/*
 * Shows the signed-in unit's emergency contacts in a searchable, pull-to-refresh list, and lets
 * the user add or delete them through a remote API. Responses arrive as strings, are decoded with
 * GzipUtils.decrypt and are parsed by Gson. onViewCreated first draws any list cached in
 * preferences, then initCode fetches the live list, which initView renders and which is cached
 * again under "emergencyResponse". Adding goes through a dialog opened from the floating button,
 * whose fields can be filled from the device contact picker once READ_CONTACTS is granted, and a
 * successful add or delete re-runs initCode. The shared isNewIntent flag stops the add dialog from
 * opening twice.
 */
package com.daldalix.fragment;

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
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.adapter.EmergencyNumberAdapter;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.EmergencyContactResponse;
import com.daldalix.networkResponce.EmergencyNumber;
import com.daldalix.networkResponce.EmergencyResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Views are bound by ButterKnife in onCreateView, which must run before onViewCreated touches
 * recyclerView, pullToRefresh or etSearch.
 */
@SuppressLint({})
public class EmergencyNumberFragment extends Fragment {
    // Built once in onCreateView from the stored base URL, API key, user id and a password
    // computed from society id, user id and mobile, and used for the add and delete requests.
    private RestCall call;
    // Looked up by id in onCreateView rather than bound; its layout manager is set in
    // onViewCreated, and initView casts that manager back to LinearLayoutManager.
    RecyclerView recyclerView;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.linLayData)
    LinearLayout linLayData;
    @BindView(R.id.tvNoData)
    TextView NoData;
    @BindView(R.id.ps_bar)
    ProgressBar progressBar;
    @BindView(R.id.etSearch)
    EditText etSearch;

    private Tools tools;
    // Null until the first successful initView; onTextChanged skips searching while it is null,
    // and later loads reuse it through updateData instead of replacing it.
    private EmergencyNumberAdapter emergencyNumberAdapter;
    PreferenceManager preferenceManager;

    @BindView(R.id.rel_root)
    RelativeLayout rel_root;

    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;

    @BindView(R.id.imgClose)
    ImageView imgClose;

    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    // Gate for openCallDialog, cleared when the add dialog opens. onCreateView, onResume while
    // visible, the dialog's add button and cancelCallDialog set it back to true, so rapid taps on
    // the floating button open one dialog.
    private boolean isNewIntent = true;
    // Digits of the picked contact's first phone number; it is reset to empty on each pick, so a
    // contact without a phone leaves the number field blank.
    private String ContactNumber;
    // Point at the fields of the most recently built add dialog. The contact-picker result writes
    // into them, so callDialog has to run before a pick result arrives; that holds because the
    // picker is only launched from that dialog.
    private AppCompatEditText et_emergency_name, et_number;
    private SwipeRefreshLayout pullToRefresh;
    // Registered in onViewCreated, before the fragment is started as the Activity Result API
    // requires, and launched by permissionDialog.
    ActivityResultLauncher<Intent> waitResultForContact;

    public EmergencyNumberFragment() {
        // Required empty public constructor
    }

    // Builds and shows the non-cancelable add dialog with localized hints and button labels. Its
    // add button validates the name, then the number, then the relation, and posts
    // setEmergencyContact with "0" as a fixed argument.
    private void callDialog() {
        final Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_add_emergency_member_browse);
        et_emergency_name = dialog.findViewById(R.id.et_emergency_name);
        et_number = dialog.findViewById(R.id.et_number);
        ImageView browseCall = dialog.findViewById(R.id.browsecall);
        final Button btn_cancel = dialog.findViewById(R.id.btn_cemergency_ancel);
        final Button btn_add = dialog.findViewById(R.id.btn_emergency_add);
        final TextInputLayout noTitle = dialog.findViewById(R.id.et_emergency_noTitle);
        final TextInputLayout nameTitle = dialog.findViewById(R.id.et_emergency_nameTitle);
        final AppCompatEditText userType = dialog.findViewById(R.id.etEmergencyRelation);
        final TextInputLayout userTypeTitle = dialog.findViewById(R.id.tvEtEmergencyRelationTitle);
        nameTitle.setHint(preferenceManager.getJSONKeyStringObject("name") + " *");
        noTitle.setHint(preferenceManager.getJSONKeyStringObject("emergency_number") + " *");
        userTypeTitle.setHint(preferenceManager.getJSONKeyStringObject("enter_relation_here") + "*");
        btn_cancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        btn_add.setText(preferenceManager.getJSONKeyStringObject("add"));

        // Starts the permission check that leads to the contact picker, whose result fills
        // et_emergency_name and et_number.
        browseCall.setOnClickListener(view -> {
            permissionDialog();
        });

        btn_add.setOnClickListener(view -> {
            // Re-arms openCallDialog on every add press, including presses that fail validation
            // while the dialog stays open.
            isNewIntent = true;
            // Example: name "Home" with number " 12 " trims to length 2, so the last else branch
            // shows emergency_number_between_digits; "112" passes on to the relation check.
            if (et_emergency_name.getText().toString().trim().length() > 0) {
                if (et_number.getText().toString().trim().length() >= 3) {
                    if (et_number.getText().toString().length() > 2) {
                        // The relation is required; an empty or whitespace-only entry shows
                        // contact_relation and returns before any request is made.
                        if (userType.getText().toString().trim().length() < 1) {
                            userType.setError(preferenceManager.getJSONKeyStringObject("contact_relation"));
                            userType.requestFocus();
                            return;
                        }
                        tools.showLoading();
                        // The request runs on the io scheduler and delivers to the main thread, so
                        // these callbacks may touch views directly.
                        call.addContact("setEmergencyContact", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), "0", et_emergency_name.getText().toString(), et_number.getText().toString(), userType.getText().toString(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @SneakyThrows
                            @Override
                            public void onError(Throwable e) {
                                // Callbacks act only while the fragment is visible; otherwise the
                                // result is dropped, including stopping the loader.
                                if (isVisible()) {
                                    tools.stopLoading();
                                    Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                                }
                            }

                            @SneakyThrows
                            @Override
                            public void onNext(String response) {
                                if (isVisible()) {
                                    EmergencyContactResponse jsonResponse = new Gson().
                                            fromJson(GzipUtils.decrypt(response), EmergencyContactResponse.class);
                                    tools.stopLoading();
                                    // Status is compared case-insensitively with
                                    // VariableBag.SUCCESS_CODE. On success the keyboard is hidden,
                                    // the list is reloaded through initCode and the server message
                                    // is shown as success; otherwise the message is shown as info.
                                    if (jsonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        Tools.hideSoftKeyboard(requireActivity());
                                        initCode();
                                        Tools.toast(getContext(), jsonResponse.getMessage(), VariableBag.SUCCESS);
                                    } else
                                        Tools.toast(getContext(), jsonResponse.getMessage(), VariableBag.INFO);

                                }
                            }
                        });
                        // Runs synchronously right after subscribe, so the dialog closes while the
                        // request is still in flight and only the subscriber handles the reply.
                        dialog.dismiss();
                    } else {
                        et_number.setError(preferenceManager.getJSONKeyStringObject("valid_emergency_number"));
                        et_number.requestFocus();
                    }
                } else {
                    et_number.setError(preferenceManager.getJSONKeyStringObject("emergency_number_between_digits"));
                    et_number.requestFocus();
                }
            } else {
                et_emergency_name.setError(preferenceManager.getJSONKeyStringObject("emergency_contact_name"));
                et_emergency_name.requestFocus();
            }
        });

        // Cancel hides the keyboard for the dialog's focused view, dismisses the dialog and
        // re-arms the floating button through cancelCallDialog.
        btn_cancel.setOnClickListener(view -> {
            cancelCallDialog(dialog, view);
        });

        dialog.show();
    }

    // Posts deleteEmergencyContact for the given id with the loader shown; it is reached from the
    // confirm button of the delete dialog built in initView. Success reloads the whole list
    // through initCode rather than removing the row locally.
    final void deleteEmergencyNumber(String emergencyContactId) {
        tools.showLoading();
        call.DELETE_EMERGENCY_NUMBER("deleteEmergencyContact", preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(), emergencyContactId, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @SneakyThrows
            @Override
            public void onError(Throwable e) {
                // Same visibility guard as the add request: a hidden fragment ignores the outcome.
                if (isVisible()) {
                    tools.stopLoading();
                    Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                }
            }

            @SneakyThrows
            @Override
            public void onNext(String response) {
                if (isVisible()) {
                    CommonResponse jsonResponse = new Gson().
                            fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                    tools.stopLoading();
                    if (jsonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        initCode();
                        Tools.toast(getContext(), jsonResponse.getMessage(), VariableBag.SUCCESS);
                    } else Tools.toast(getContext(), jsonResponse.getMessage(), VariableBag.INFO);
                }
            }
        });

    }

    // Fetches getEmergencyNumber through a freshly created service with the same credentials as
    // call, observing on a new thread, so every UI change is posted back with runOnUiThread. On
    // success the list is drawn and the response cached for the next onViewCreated. On a
    // non-success status the empty-state view shows the server message and the cached copy is left
    // as it is.
    private void initCode() {
        RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile))).getEmergencyList("getEmergencyNumber", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @SneakyThrows
            @Override
            public void onError(Throwable e) {
                // A network failure sets the no_data text and shows a no-internet toast; the list
                // views keep whatever they showed, including a cached list.
                if (isVisible()) {
                    requireActivity().runOnUiThread(() -> {
                        NoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                        Tools.toast(requireActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    });
                }
            }

            @SneakyThrows
            @Override
            public void onNext(String response) {
                if (isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @SneakyThrows
                        @Override
                        public void run() {
                            // Decoding and parsing run on the UI thread inside the posted
                            // Runnable; @SneakyThrows lets checked exceptions from decrypt leave
                            // run without a throws clause.
                            EmergencyResponse jsonResponse = new Gson().fromJson(GzipUtils.decrypt(response), EmergencyResponse.class);
                            if (jsonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                initView(jsonResponse);
                                // Cached after initView, so onViewCreated can show this list at
                                // once next time, before the network answers.
                                preferenceManager.putObject(jsonResponse, "emergencyResponse");
                            } else {
                                // Empty state: hides the progress bar, list and search bar, and
                                // shows the server message with the preference-configured no-data
                                // icon.
                                progressBar.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                relativeSearchCart.setVisibility(View.GONE);
                                NoData.setText(jsonResponse.getMessage());
                                Tools.displayImage(requireActivity(), imgIcon, preferenceManager.getNoDataIcon());
                            }

                        }
                    });
                }
            }
        });
    }

    // Shows the list and hides the progress and empty views. With an existing adapter the data is
    // swapped through updateData and the view scrolled back to the first visible row, so a refresh
    // keeps the user's place; otherwise the adapter is created and attached. The click interface
    // is set again on every call.
    final void initView(@NonNull EmergencyResponse jsonResponse) {
        progressBar.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        relativeSearchCart.setVisibility(View.VISIBLE);
        if (emergencyNumberAdapter != null) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            emergencyNumberAdapter.updateData(jsonResponse.getEmergencyNumber());
            if (mLayoutManager != null) {
                // Exceptions from findFirstVisibleItemPosition or scrollToPosition are printed and
                // ignored, leaving the list where it is.
                try {
                    recyclerView.scrollToPosition(mLayoutManager.findFirstVisibleItemPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            emergencyNumberAdapter = new EmergencyNumberAdapter(jsonResponse.getEmergencyNumber(), requireActivity());
            recyclerView.setAdapter(emergencyNumberAdapter);
        }
        emergencyNumberAdapter.setUpInterFace(new EmergencyNumberAdapter.RecyclerOnclickInterFace() {
            @Override
            public void ClickNext(String number) {
                // A tap on a number hands it to Tools.callDialer with the hosting activity.
                Tools.callDialer(requireActivity(), number);
            }

            @Override
            public void onDelete(int position, EmergencyNumber emergencyNumber) {
                // Delete asks for confirmation first. Only the confirm button dismisses and calls
                // deleteEmergencyNumber with the row's contact id; the position argument is not
                // used.
                FincasysDialog sweetDialog = new FincasysDialog(requireContext(), 4);
                sweetDialog.setTitleText(preferenceManager.getJSONKeyStringObject("sure_to_delete"));
                sweetDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                sweetDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                sweetDialog.setCancelable(false);
                sweetDialog.setCancelClickListener(FincasysDialog::cancel);
                sweetDialog.setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    deleteEmergencyNumber(emergencyNumber.getEmergencyContact_id());
                });
                sweetDialog.show();

            }
        });
    }

    // Sets isNewIntent before dismissing so the floating button can open a new dialog.
    private void cancelCallDialog(Dialog dialog, View view) {
        isNewIntent = true;
        Tools.hideSoftKeyboard(requireActivity(), dialog.getCurrentFocus());
        dialog.dismiss();
    }

    // Clearing the text fires onTextChanged with an empty string, which passes the empty text to
    // the adapter's search and hides this icon.
    @OnClick(R.id.imgClose)
    public void imgClose() {
        imgClose.setVisibility(View.GONE);
        etSearch.getText().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // pullToRefresh is found before ButterKnife.bind, and the bind must come before NoData and
        // imgIcon are used below.
        View view = inflater.inflate(R.layout.fragment_emergency_number, container, false);
        pullToRefresh = view.findViewById(R.id.pullToRefresh);
        ButterKnife.bind(this, view);
        // preferenceManager is created here, so every method that reads it relies on onCreateView
        // having run.
        preferenceManager = new PreferenceManager(requireActivity());
        recyclerView = view.findViewById(R.id.recyclerview_EmergencyNumber);
        NoData.setText(preferenceManager.getJSONKeyStringObject("no_data_available"));
        tools = new Tools(requireActivity());
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        isNewIntent = true;
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the add button whenever the fragment resumes while visible.
        if (isVisible()) {
            isNewIntent = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is set here, before initView can run, because initView reads it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        EmergencyResponse jsonResponse = null;
        // A missing or unreadable cached object is printed and ignored. A null or empty cached
        // list is also skipped, leaving the progress bar up until initCode answers.
        try {
            jsonResponse = preferenceManager.getObject("emergencyResponse", EmergencyResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonResponse != null && jsonResponse.getEmergencyNumber() != null && jsonResponse.getEmergencyNumber().size() > 0) {
            initView(jsonResponse);
        }

        // A refresh clears the search and hides the close icon first, then reloads. The spinner is
        // switched off after 2500 ms by a main-looper Handler, whatever the request's outcome.
        pullToRefresh.setOnRefreshListener(() -> {
            pullToRefresh.setRefreshing(true);
            etSearch.getText().clear();
            imgClose.setVisibility(View.GONE);
            new Handler(Looper.getMainLooper()).postDelayed(() -> pullToRefresh.setRefreshing(false), 2500);
            initCode();
        });

        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));
        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The close icon is shown for any change once the adapter exists, then hidden again
            // when the text becomes empty. The adapter's search gets the no-data layout and the
            // recycler so it can toggle them for the filtered result. Typing "a" and then deleting
            // it leaves the icon hidden.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (emergencyNumberAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    emergencyNumberAdapter.search(s, linLayNoData, recyclerView);
                }
                if (s.length() < 1) {  //when text is empty
                    imgClose.setVisibility(View.GONE);
                }
            }
        });

        // Any scroll-state change hides the soft keyboard using the root layout.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Tools.hideSoftKeyboard(requireActivity(), rel_root);
            }
        });

        // The live fetch starts after the cached copy has been drawn, so older data is replaced
        // once the reply arrives.
        initCode();
        waitResultForContact = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    // The picked contact URI is queried for the display name, _ID and
                    // HAS_PHONE_NUMBER; _ID uses getColumnIndexOrThrow, the other two use
                    // getColumnIndex.
                    Uri return_uri = data.getData();
                    Cursor return_cursor = requireActivity().getContentResolver().query(return_uri, null, null, null, null);
                    if (return_cursor.moveToFirst()) {
                        @SuppressLint("Range") String name = return_cursor.getString(return_cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        @SuppressLint("Range") String ContactId = return_cursor.getString(return_cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        @SuppressLint("Range") String hasPhone = return_cursor.getString(return_cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        ContactNumber = "";
                        // Only a HAS_PHONE_NUMBER of "1" triggers the second query, against the
                        // phone data table filtered by CONTACT_ID. Only the first row's "data1"
                        // column, which holds the number for phone data rows, is used, and it is
                        // passed through Tools.getOnlyDigits.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phone = requireActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{ContactId}, null);
                            if (phone.moveToFirst()) {
                                @SuppressLint("Range") String cNumber = phone.getString(phone.getColumnIndex("data1"));
                                ContactNumber = cNumber;
                                ContactNumber = Tools.getOnlyDigits(ContactNumber);
                            }
                            phone.close();
                        }
                        // Digits are stripped from the display name before it fills the name
                        // field; for example "Office 24" becomes "Office " with its trailing space
                        // kept.
                        String finaList = name.replaceAll("\\d", "");
                        et_emergency_name.setText(finaList);
                        et_number.setText(ContactNumber);
                    }
                    // The contact cursor is closed here; the phone cursor is closed inside its own
                    // branch.
                    return_cursor.close();
                }
            }
        });
    }

    // Bound to the floating add button. Taps are ignored while isNewIntent is false, that is,
    // until add, cancel or a visible resume re-arms it.
    @OnClick(R.id.fab_addMember)
    public void openCallDialog() {
        if (isNewIntent) {
            isNewIntent = false;
            callDialog();
        }
    }

    // With READ_CONTACTS already granted, the picker opens at once on the Contacts content URI.
    // Otherwise an explanation dialog comes first, and only its confirm button starts
    // Permissions.check. A grant launches the same picker; a denial runs the handler's default
    // onDenied and then shows we_can_not_display_the_names.
    public void permissionDialog() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Intent contactPickerIntent =
                    new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            waitResultForContact.launch(contactPickerIntent);
        } else {
            FincasysDialog dialog = new FincasysDialog(requireActivity(), 0);
            dialog.setContentText(preferenceManager.getJSONKeyStringObject("fincasys_needs_contacts"));
            dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
            dialog.setCancelClickListener(FincasysDialog::cancel);
            dialog.setCancelable(false);
            dialog.setConfirmClickListener(sDialog -> {
                dialog.dismiss();
                Permissions.check(requireActivity(), new String[]{Manifest.permission.READ_CONTACTS},
                        getString(R.string.contact_per), null, new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                Intent contactPickerIntent =
                                        new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                waitResultForContact.launch(contactPickerIntent);
                            }

                            @Override
                            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                                super.onDenied(context, deniedPermissions);
                                Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("we_can_not_display_the_names"), VariableBag.ERROR);
                            }
                        });
            });
            dialog.show();
        }
    }
}
