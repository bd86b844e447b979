/*
 * Shows one access card request loaded from the server and lets the user approve it, open the
 * reject dialog or start a change request. onViewReady reads the launch extras and then calls
 * SetData. SetData fills the labels, starts ViewAPICall and wires the buttons. ViewAPICall decodes
 * the reply and stores it in MainviewAccessCardDetails, which the change request button later
 * hands to AddEditAccessCardActivity. It also decides which buttons and sections are visible.
 * CallApprove sends a status change and returns to AccessCardHomeActivity on success, and both
 * network calls post their results back to the UI thread.
 */
package com.daldalix.accesscard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.dailyNews.WebViewActivity;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.networkResponce.AccessCardResponse;
import com.daldalix.networkResponce.ViewAccessCardDetails;
import com.daldalix.utils.FileTypeHelper;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ViewAccessCardDetailsActivity extends BaseActivityClass {
    @BindView(R.id.listVehicle)
    RecyclerView listVehicle;
    @BindView(R.id.txtFirstName)
    FincasysTextView txtFirstName;
    @BindView(R.id.txtMiddleName)
    FincasysTextView txtMiddleName;
    @BindView(R.id.txtLastName)
    FincasysTextView txtLastName;
    @BindView(R.id.txtEmgContactName)
    FincasysTextView txtEmgContactName;
    @BindView(R.id.txtContactNumber)
    FincasysTextView txtContactNumber;
    @BindView(R.id.txtPersonalEmail)
    FincasysTextView txtPersonalEmail;
    @BindView(R.id.txtDepartment)
    FincasysTextView txtDepartment;
    @BindView(R.id.txtDesignation)
    FincasysTextView txtDesignation;
    @BindView(R.id.txtWorkLocation)
    FincasysTextView txtWorkLocation;
    @BindView(R.id.txtGovIdProof)
    FincasysTextView txtGovIdProof;
    @BindView(R.id.txtVehicleInfo)
    FincasysTextView txtVehicleInfo;
    @BindView(R.id.btnAddEdit)
    Button btnAddEdit;
    @BindView(R.id.btnReject)
    Button btnReject;
    @BindView(R.id.btnApprove)
    Button btnApprove;
    @BindView(R.id.txtDepartmentValue)
    FincasysTextView txtDepartmentValue;
    @BindView(R.id.txtFirstNameValue)
    FincasysTextView txtFirstNameValue;
    @BindView(R.id.txtMiddleNameValue)
    FincasysTextView txtMiddleNameValue;
    @BindView(R.id.txtLastNameValue)
    FincasysTextView txtLastNameValue;
    @BindView(R.id.txtEmgContactNameValue)
    FincasysTextView txtEmgContactNameValue;
    @BindView(R.id.txtContactNumberValue)
    FincasysTextView txtContactNumberValue;
    @BindView(R.id.txtPersonalEmailValue)
    FincasysTextView txtPersonalEmailValue;
    @BindView(R.id.txtDesignationValue)
    FincasysTextView txtDesignationValue;
    @BindView(R.id.txtWorkLocationValue)
    FincasysTextView txtWorkLocationValue;
    @BindView(R.id.ListDoc)
    RecyclerView ListDoc;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.User_profile)
    ImageView User_profile;
    @BindView(R.id.lytApproveReject)
    LinearLayout lytApproveReject;
    @BindView(R.id.txtNotes)
    FincasysTextView txtNotes;
    /**
     * Extras of the launch intent. When it is null, access_card_id and accessCard stay null and
     * is_edit stays false.
     */
    Bundle bundle;
    /**
     * Last decoded ViewAccessCard reply, stored whatever its status. It stays null until a reply
     * decodes, and the change request button does nothing while it is null or not a success.
     */
    ViewAccessCardDetails MainviewAccessCardDetails;
    /**
     * Card id sent to ViewAccessCard, taken from the "access_id" extra.
     */
    String access_card_id;
    /**
     * Card from the "access_card" extra, handed to CallApprove and to the reject dialog fragment.
     */
    AccessCardResponse.AccessCard accessCard;
    /**
     * Selects the button layout in ViewAPICall. When true, the approve/reject row is hidden and
     * the change request button may show. When false, the row shows and change request is hidden.
     */
    boolean is_edit = false;

    /**
     * Shows the loader and sends ChangeAccessCardStatus with the society, user id and user name,
     * the card's access and approval ids, the literal "1", an empty string and the language id.
     */
    final void CallApprove(AccessCardResponse.AccessCard accessCard1) {
        tools.showLoading();
        Observable<String> call = getCallSociety().ChangeAccessCardStatus(
                "ChangeAccessCardStatus",
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getUserName(),
                accessCard1.getAccess_card_id(),
                accessCard1.getAccessCardApprovalId(),
                "1",
                "",
                preferenceManager.getLanguageId()
        );
        // The request runs on the io scheduler and results arrive on a fresh thread. That is why
        // each callback wraps its view and Toast work in runOnUiThread.
        call.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Every request failure lands here and is shown as the localized no-internet
                // message, whatever its cause, after the loader is stopped.
                runOnUiThread(() -> {
                    tools.stopLoading();
                    Toast.makeText(ViewAccessCardDetailsActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onNext(String response) {
                runOnUiThread(() -> {
                    try {
                        // The response body is compressed or encoded and must be decoded before
                        // JSON parsing; a decode or parse failure is logged and stops the loading.
                        JSONObject jsonObject = new JSONObject(GzipUtils.decrypt(response));
                        tools.stopLoading();
                        // The status is compared case-insensitively with the success code. On
                        // success, finish removes this screen behind the home screen, so Back does
                        // not return to the approved card. Otherwise the server message is shown
                        // and the screen stays.
                        if (jsonObject.getString(VariableBag.STATUS).equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            Intent intent = new Intent(ViewAccessCardDetailsActivity.this, AccessCardHomeActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(ViewAccessCardDetailsActivity.this, ("" + jsonObject.getString(VariableBag.MESSAGE)), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tools.stopLoading();
                    }
                });
            }
        });
    }

    /**
     * Sets localized labels and button texts, starts the details request, then attaches listeners.
     * The listeners read accessCard and MainviewAccessCardDetails only when tapped, so a tap
     * before the reply arrives sees the values at that moment.
     */
    private void SetData() {
        txtFirstName.setText(preferenceManager.getJSONKeyStringObject("first_name"));
        txtMiddleName.setText(preferenceManager.getJSONKeyStringObject("middle_name"));
        txtLastName.setText(preferenceManager.getJSONKeyStringObject("last_name"));
        txtEmgContactName.setText(preferenceManager.getJSONKeyStringObject("sos_person_name"));
        txtContactNumber.setText(preferenceManager.getJSONKeyStringObject("sos_mobile_number"));
        txtPersonalEmail.setText(preferenceManager.getJSONKeyStringObject("email_id"));
        txtDesignation.setText(preferenceManager.getJSONKeyStringObject("designation"));
        txtDepartment.setText(preferenceManager.getJSONKeyStringObject("department"));
        txtWorkLocation.setText(preferenceManager.getJSONKeyStringObject("work_location"));
        txtGovIdProof.setText(preferenceManager.getJSONKeyStringObject("gov_id_proof"));
        txtVehicleInfo.setText(preferenceManager.getJSONKeyStringObject("vehicles"));

        // Only the layout manager is set here. The vehicle adapter is attached in ViewAPICall when
        // the reply lists vehicles.
        listVehicle.setLayoutManager(new LinearLayoutManager(this));
        btnAddEdit.setText(preferenceManager.getJSONKeyStringObject("change_request"));
        btnApprove.setText(preferenceManager.getJSONKeyStringObject("approve"));
        btnReject.setText(preferenceManager.getJSONKeyStringObject("reject"));
        ViewAPICall();
        // A View keeps one click listener, so this empty listener is replaced by the reject
        // listener set further down.
        btnReject.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

            }
        });
        // Approval needs confirmation in a dialog that Back and outside taps cannot dismiss.
        // Cancel changes the title and dismisses with animation. Confirm calls CallApprove with
        // the card from the intent and leaves closing to the success path, which finishes the
        // activity.
        btnApprove.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                BaseActivityClass baseActivityClass = ViewAccessCardDetailsActivity.this;
                FincasysDialog pDialog = new FincasysDialog(ViewAccessCardDetailsActivity.this, 5);
                pDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_approve"));
                pDialog.setCancelText(baseActivityClass.preferenceManager.getJSONKeyStringObject("cancel"));
                pDialog.setConfirmText(baseActivityClass.preferenceManager.getJSONKeyStringObject("approve"));
                pDialog.setCancelable(false);
                pDialog.setCancelClickListener(fincasysDialog -> fincasysDialog.setTitleText("Cancelled!").dismissWithAnimation());
                pDialog.setConfirmClickListener(fincasysDialog -> {
                    CallApprove(accessCard);
                });
                pDialog.show();
            }
        });
        // Reject opens AddEditAccessCardDialogFragment for the current card as a cancelable
        // dialog. The string passed to show is only the fragment manager tag.
        btnReject.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                AddEditAccessCardDialogFragment pbdf = new AddEditAccessCardDialogFragment(accessCard, true);
                pbdf.setCancelable(true);
                pbdf.show(ft, "PayBillDialogFragment");
            }
        });
        // Acts only once a successful details reply is held. It passes is_edit true and the whole
        // reply as a Serializable to AddEditAccessCardActivity, then closes this screen.
        btnAddEdit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (MainviewAccessCardDetails != null && MainviewAccessCardDetails.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                    Intent intent = new Intent(ViewAccessCardDetailsActivity.this, AddEditAccessCardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_edit", true);
                    bundle.putSerializable("viewAccessCardDetails", MainviewAccessCardDetails);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }

            }

        });
    }

    /**
     * Loads the card named by access_card_id for the current society and user, using the same
     * threading as CallApprove.
     */
    private void ViewAPICall() {
        tools.showLoading();
        Observable<String> call = getCallSociety().ViewAccessCard(
                "ViewAccessCard",
                access_card_id,
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId()
        );
        call.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> {
                    tools.stopLoading();
                    Toast.makeText(ViewAccessCardDetailsActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onNext(String encData) {
                runOnUiThread(() -> {
                    try {
                        // Any decode, parse or binding failure is logged and stops the loading
                        // indicator.
                        ViewAccessCardDetails viewAccessCardDetails = new Gson().fromJson(GzipUtils.decrypt(encData), ViewAccessCardDetails.class);
                        tools.stopLoading();
                        // Stored before the status check, so a failure reply also replaces an
                        // earlier one. The change request click checks the status again for that
                        // reason.
                        MainviewAccessCardDetails = viewAccessCardDetails;
                        if (viewAccessCardDetails.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            // When is_edit is true, the approve/reject row is hidden, and change
                            // request is hidden for status "4" or "5" and shown otherwise. For
                            // example, is_edit true, main id "12", status "2" and message
                            // "Pending" give a hidden row, a visible change request button and a
                            // note reading "Pending".
                            if (is_edit) {
                                // The branches for main access id "0" and any other id differ only
                                // in the note. With "0", txtNotes keeps its layout visibility.
                                if (viewAccessCardDetails.getMain_access_id().equalsIgnoreCase("0")) {
                                    lytApproveReject.setVisibility(View.GONE);
                                    if (viewAccessCardDetails.getAccess_card_status().equalsIgnoreCase("4")) {
                                        btnAddEdit.setVisibility(View.GONE);
                                    } else if (viewAccessCardDetails.getAccess_card_status().equalsIgnoreCase("5")) {
                                        btnAddEdit.setVisibility(View.GONE);
                                    } else {
                                        btnAddEdit.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    lytApproveReject.setVisibility(View.GONE);
                                    if (viewAccessCardDetails.getAccess_card_status().equalsIgnoreCase("4")) {
                                        btnAddEdit.setVisibility(View.GONE);
                                    } else if (viewAccessCardDetails.getAccess_card_status().equalsIgnoreCase("5")) {
                                        btnAddEdit.setVisibility(View.GONE);
                                    } else {
                                        btnAddEdit.setVisibility(View.VISIBLE);
                                    }
                                    // An empty message hides the note. A null message would throw
                                    // here, and the exception is handled by the catch below.
                                    if (!viewAccessCardDetails.getRequest_status_message().equalsIgnoreCase("")) {
                                        txtNotes.setVisibility(View.VISIBLE);
                                        txtNotes.setText(viewAccessCardDetails.getRequest_status_message());
                                    } else {
                                        txtNotes.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Opened without edit mode, so the approve/reject pair is shown
                                // and change request is hidden.
                                lytApproveReject.setVisibility(View.VISIBLE);
                                btnAddEdit.setVisibility(View.GONE);
                            }

                            txtFirstNameValue.setText(viewAccessCardDetails.getFirstName());
                            txtMiddleNameValue.setText(viewAccessCardDetails.getMiddleName());
                            txtLastNameValue.setText(viewAccessCardDetails.getLastName());
                            txtEmgContactNameValue.setText(viewAccessCardDetails.getEmergencyContactName());
                            // Joins code and number with a space: "+91" and "9876543210" give "+91
                            // 9876543210". A null part prints as "null" through string
                            // concatenation.
                            txtContactNumberValue.setText(viewAccessCardDetails.getEmergencyContactCountryCode() + " " + viewAccessCardDetails.getEmergencyContactNumber());
                            txtPersonalEmailValue.setText(viewAccessCardDetails.getPersonal_email());
                            txtDepartmentValue.setText(viewAccessCardDetails.getDepartment());
                            txtDesignationValue.setText(viewAccessCardDetails.getDesignation());
                            txtWorkLocationValue.setText(viewAccessCardDetails.getWorkLocation());
                            // The document strip is horizontal and set up only when at least one
                            // document exists. Otherwise ListDoc is left as it was.
                            if (viewAccessCardDetails.getIdProofDoc() != null && viewAccessCardDetails.getIdProofDoc().size() > 0) {
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ViewAccessCardDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                ListDoc.setLayoutManager(linearLayoutManager);
                                ViewDocAdapter viewDocAdapter = new ViewDocAdapter(ViewAccessCardDetailsActivity.this, viewAccessCardDetails.getIdProofDoc());
                                ListDoc.setAdapter(viewDocAdapter);
                                // The viewer is chosen by substrings of the document URL, and the
                                // first match wins: images, then office files, then .txt, then the
                                // system viewer. Matching is case-sensitive, and the image checks
                                // have no leading dot, so ".../scan_png_copy.pdf" opens in the
                                // image viewer.
                                viewDocAdapter.SetpUp(new ViewDocAdapter.ViewDocClick() {
                                    @Override
                                    public void DataOpen(ViewAccessCardDetails.IdProofDoc idProofDoc) {
                                        if (FileTypeHelper.docUrlContains(idProofDoc, "jpg") || FileTypeHelper.docUrlContains(idProofDoc, "jpeg") || FileTypeHelper.docUrlContains(idProofDoc, "png")) {
                                            // Images open in ImageViewFragment shown as a dialog,
                                            // and return stops the later checks.
                                            ImageViewFragment imageViewFragment = new ImageViewFragment(idProofDoc.getDocUrl(), false, true);
                                            imageViewFragment.show(getSupportFragmentManager(), "dialogPop");
                                            return;
                                        }
                                        if (FileTypeHelper.docUrlContains(idProofDoc, ".doc")
                                                || FileTypeHelper.docUrlContains(idProofDoc, ".docx")
                                                || FileTypeHelper.docUrlContains(idProofDoc, ".ppt")
                                                || FileTypeHelper.docUrlContains(idProofDoc, ".pptx")
                                                || FileTypeHelper.docUrlContains(idProofDoc, ".xls")
                                                || FileTypeHelper.docUrlContains(idProofDoc, ".xlsx")
                                                || FileTypeHelper.docUrlContains(idProofDoc, ".xlsx")
                                                || FileTypeHelper.docUrlContains(idProofDoc, ".xlsx")) {
                                            // Office files are wrapped in iframe HTML that loads
                                            // the online Office document viewer with the raw
                                            // document URL as its src. That HTML goes to
                                            // WebViewActivity as page text with isWebsite false.
                                            String frameVideo = "<iframe src='https://view.officeapps.live.com/op/embed.aspx?src=" + idProofDoc.getDocUrl() + "' width='100%' height='100%' frameborder='0'></iframe>";
                                            openFile(idProofDoc.getDocUrl(), idProofDoc.getDocName(), frameVideo, false);
                                            return;
                                        }
                                        if (FileTypeHelper.docUrlContains(idProofDoc, ".txt")) {
                                            // Plain text files pass the URL itself as the page,
                                            // with isWebsite true.
                                            openFile(idProofDoc.getDocUrl(), idProofDoc.getDocName(), idProofDoc.getDocUrl(), true);

                                        } else {
                                            try {
                                                // For URLs containing ".pdf" in any case, the intent
                                                // gets the URL and the PDF MIME type. For other URLs
                                                // the intent carries no data. If starting it throws,
                                                // the catch below retries.
                                                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                                Uri path1 = Uri.parse(idProofDoc.getDocUrl());
                                                if (idProofDoc.getDocUrl().toLowerCase().contains(".pdf")) {
                                                    intent1.setDataAndType(path1, "application/pdf");
                                                }
                                                // NEW_TASK starts the external viewer in its own
                                                // task.
                                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent1);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                // The retry sends the URL as data with no type, so
                                                // the system may offer any app that handles it. If
                                                // that also throws, an error toast with the
                                                // localized "app_not_installed" text is shown.
                                                try {
                                                    Uri path = Uri.parse(idProofDoc.getDocUrl());
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(path);
                                                    startActivity(intent);
                                                } catch (Exception e1) {
                                                    e1.printStackTrace();
                                                    Tools.toast(ViewAccessCardDetailsActivity.this, preferenceManager.getJSONKeyStringObject("app_not_installed"), VariableBag.ERROR);
                                                }
                                            }
                                        }
                                    }
                                });

                            }
                            // The vehicle heading and list are shown only when at least one
                            // vehicle exists. Otherwise both are hidden, so an empty or null list
                            // leaves no blank section.
                            if (viewAccessCardDetails.getVehicle() != null && viewAccessCardDetails.getVehicle().size() > 0) {
                                txtVehicleInfo.setVisibility(View.VISIBLE);
                                listVehicle.setVisibility(View.VISIBLE);
                                listVehicle.setAdapter(new ViewVehicleAdapter(ViewAccessCardDetailsActivity.this, viewAccessCardDetails.getVehicle()));
                            } else {
                                txtVehicleInfo.setVisibility(View.GONE);
                                listVehicle.setVisibility(View.GONE);
                            }
                            // Loads the applicant photo URL into the profile image through
                            // Tools.displayImage.
                            Tools.displayImage(ViewAccessCardDetailsActivity.this, User_profile, viewAccessCardDetails.getApplicantPhoto());
                        } else {
                            // On a non-success status the server message is shown and no field is
                            // filled. Prepending "" turns a null message into the text "null".
                            Toast.makeText(ViewAccessCardDetailsActivity.this, ("" + viewAccessCardDetails.getMessage()), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        // Any decode, mapping or binding failure is logged here and only stops the
                        // loader, so fields filled before the failure keep their values.
                        e.printStackTrace();
                        tools.stopLoading();
                    }
                });
            }
        });
    }

    /**
     * Closes this screen without starting another one.
     */
    public void ClosePage() {
        finish();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_view_access_card_details;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow finishes the screen. The item is still passed to super and its
        // result returned.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The toolbar becomes the action bar, so getSupportActionBar is non-null right after. Extras
     * are read before SetData because ViewAPICall and the visibility rules need access_card_id and
     * is_edit.
     */
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        setSupportActionBar(toolBar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("view_access_card"));
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "is_edit" extra reads as false, and a missing card or id reads as null.
            access_card_id = bundle.getString("access_id");
            is_edit = bundle.getBoolean("is_edit");
            accessCard = (AccessCardResponse.AccessCard) bundle.getSerializable("access_card");
        }
        SetData();

    }

    /**
     * Starts WebViewActivity with four extras. WEBURL holds either HTML or a URL, as decided by
     * isWebsite, alongside the document name and its download URL.
     */
    public void openFile(String mDownloadUrl, String mDownloadName, String text, Boolean isWebsite) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WEBURL", text);
        intent.putExtra("ISWEBSITE", isWebsite);
        intent.putExtra("DOCNAME", mDownloadName);
        intent.putExtra("DOWNLOADURL", mDownloadUrl);
        startActivity(intent);

    }
}
