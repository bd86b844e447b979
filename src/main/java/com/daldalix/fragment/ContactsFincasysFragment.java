/*
 * Shows the support contact details and a team grid fetched from the server, and sends a feedback
 * form with an optional attachment. onCreateView binds the views, fills the localized labels and
 * builds the REST client. onViewCreated then fills the rows from a cached response, hides them
 * behind the progress view, asks the server for fresh data through initCode, and registers the
 * launcher used to pick the attachment. A picked file's path is kept in filePathstemp and flgPic.
 * On submit it becomes the multipart field `parts`, which is reused until another pick replaces
 * it.
 */
package com.daldalix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.adapter.FincaTeamAdapter;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.FincasysTeamResponse;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.NoGifEditText;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class ContactsFincasysFragment extends Fragment {
    @BindView(R.id.contactsFincasysTvMobileNo)
    FincasysTextView contactsFincasysTvMobileNo;
    @BindView(R.id.contactsFincasysTvAltMobileNo)
    FincasysTextView contactsFincasysTvAltMobileNo;
    @BindView(R.id.contactsFincasysTvEmail)
    FincasysTextView contactsFincasysTvEmail;
    @BindView(R.id.contactsFincasysTvWebsite)
    FincasysTextView contactsFincasysTvWebsite;
    @BindView(R.id.contactsFincasysTvWorkingHour)
    FincasysTextView contactsFincasysTvWorkingHour;
    @BindView(R.id.contactsFincasysEtSubject)
    EditText contactsFincasysEtSubject;
    @BindView(R.id.contactsFincasysEtFeedbackMassage)
    NoGifEditText contactsFincasysEtFeedbackMassage;
    @BindView(R.id.contactsFincasysTvAttachment)
    TextView contactsFincasysTvAttachment;
    @BindView(R.id.contactsFincasysIvAttachFile)
    ImageView contactsFincasysIvAttachFile;
    @BindView(R.id.contactsFincasysBtnFeedBackSave)
    Button contactsFincasysBtnFeedBackSave;
    @BindView(R.id.contactsFincasyBtnOurTeam)
    FincasysButton contactsFincasyBtnOurTeam;
    @BindView(R.id.contactsFincasysTvFincaMobileNo)
    TextView contactsFincasysTvFincaMobileNo;

    @BindView(R.id.contactsFincasysTvFincaEmail)
    TextView contactsFincasysTvFincaEmail;

    @BindView(R.id.contactsFincasysTvFincaAltMobileNo)
    TextView contactsFincasysTvFincaAltMobileNo;
    @BindView(R.id.contactsFincasysTvFincaWebSite)
    TextView contactsFincasysTvFincaWebSite;
    @BindView(R.id.contactsFincasysTvFincaTime)
    TextView contactsFincasysTvFincaTime;

    @BindView(R.id.contactsFincasysLin_view_data)
    LinearLayout contactsFincasysLin_view_data;
    @BindView(R.id.contactsFincasysLin_phone)
    LinearLayout contactsFincasysLin_phone;
    @BindView(R.id.contactsFincasysLin_alt_phon)
    LinearLayout contactsFincasysLin_alt_phon;
    @BindView(R.id.contactsFincasysLin_email)
    LinearLayout contactsFincasysLin_email;
    @BindView(R.id.contactsFincasysLin_web)
    LinearLayout contactsFincasysLin_web;
    @BindView(R.id.contactsFincasysLin_work_time)
    LinearLayout contactsFincasysLin_work_time;
    @BindView(R.id.contactsFincasysProgress)
    LinearLayout contactsFincasysProgress;
    @BindView(R.id.contactsFincasysRecyclerViewFincaTeam)
    RecyclerView contactsFincasysRecyclerViewFincaTeam;
    @BindView(R.id.card_info)
    CardView card_info;
    PreferenceManager preferenceManager;
    // Created in onCreateView and shared by initCode and the feedback submit, so neither may run
    // before onCreateView has returned.
    private RestCall call;
    // Set in initview only when the server sends a non-blank value, and read by the phone,
    // alternate phone and email click handlers; while unset they stay null, and their rows are
    // hidden then.
    private String mobile, altMobile, email;
    // Cleared and appended once per result, so it holds only the latest pick; a cancelled pick
    // keeps the previous one.
    final List<String> filePathstemp = new ArrayList<>();
    Tools tools;
    // Holds the multipart attachment built on the first submit after a pick. A failed submit
    // followed by a retry sends the same part without compressing the file again; only
    // onPhotoResult sets it back to null.
    MultipartBody.Part parts;
    // Becomes true after the first accepted pick and is not cleared anywhere in this class, so
    // later submits always go through the attachment branch whenever `parts` is null.
    private boolean flgPic = false;
    boolean check1 = true;

    // Requests the team details for the stored country code and country id. subscribeOn(io) with
    // observeOn(newThread) delivers the callbacks on a background thread, so every view change
    // inside them is posted through runOnUiThread.
    private void initCode() {
        call.getTeamDetails(("getTeamDetails"), preferenceManager.getKeyValueString(VariableBag.Country_Code), preferenceManager.getCountryID()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Views are touched only while the fragment is visible; a result that arrives
                // after it has left the screen is logged or dropped.
                if (isVisible())
                    requireActivity().runOnUiThread(() -> {
                        // Both the data container and the progress view are hidden, so after a
                        // network failure neither the cached rows nor the spinner stay on screen.
                        contactsFincasysLin_view_data.setVisibility(View.GONE);
                        contactsFincasysProgress.setVisibility(View.GONE);
                    });
                Log.e("retrofitCall", "onError: " + e);
            }

            @Override
            public void onNext(Object o) {
                // The subscriber is untyped, so the result is cast to the response type that
                // getTeamDetails is expected to emit.
                FincasysTeamResponse fincasysTeamResponse = (FincasysTeamResponse) o;
                if (isVisible())
                    requireActivity().runOnUiThread(() -> initview(fincasysTeamResponse));
            }
        });
    }

    void initview(FincasysTeamResponse fincasysTeamResponse) {
        // The status is compared case-insensitively with VariableBag.SUCCESS_CODE. Any other
        // status, or a null response, takes the else branch, which hides the info card.
        if (fincasysTeamResponse != null && fincasysTeamResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
            card_info.setVisibility(View.VISIBLE);
            contactsFincasysProgress.setVisibility(View.GONE);
            contactsFincasysLin_view_data.setVisibility(View.VISIBLE);

            // Each contact row follows the same rule: it is shown and its text filled only when
            // the trimmed value is non-empty, otherwise it is hidden.
            if (fincasysTeamResponse.getFincasysMobile() != null && fincasysTeamResponse.getFincasysMobile().trim().length() > 0) {
                contactsFincasysTvFincaMobileNo.setText(fincasysTeamResponse.getFincasysMobile());
                mobile = fincasysTeamResponse.getFincasysMobile();
                contactsFincasysLin_phone.setVisibility(View.VISIBLE);
            } else
                contactsFincasysLin_phone.setVisibility(View.GONE);

            // The alternate number needs more than three characters after trimming. For example,
            // "+12" has length 3 and hides the row, while "+123" has length 4 and shows it.
            if (fincasysTeamResponse.getFincasysAlternateNo() != null && fincasysTeamResponse.getFincasysAlternateNo().trim().length() > 3) {
                contactsFincasysTvFincaAltMobileNo.setText(fincasysTeamResponse.getFincasysAlternateNo());
                altMobile = fincasysTeamResponse.getFincasysAlternateNo();
                contactsFincasysLin_alt_phon.setVisibility(View.VISIBLE);
            } else
                contactsFincasysLin_alt_phon.setVisibility(View.GONE);

            if (fincasysTeamResponse.getFincasysEmail() != null && fincasysTeamResponse.getFincasysEmail().trim().length() > 0) {
                contactsFincasysTvFincaEmail.setText(fincasysTeamResponse.getFincasysEmail());
                email = fincasysTeamResponse.getFincasysEmail();
                contactsFincasysLin_email.setVisibility(View.VISIBLE);
            } else
                contactsFincasysLin_email.setVisibility(View.GONE);

            if (fincasysTeamResponse.getFincasysWebsite() != null && fincasysTeamResponse.getFincasysWebsite().trim().length() > 0) {
                contactsFincasysTvFincaWebSite.setText(fincasysTeamResponse.getFincasysWebsite());
                contactsFincasysLin_web.setVisibility(View.VISIBLE);
            } else
                contactsFincasysLin_web.setVisibility(View.GONE);

            // The listener is attached on every call, even when the website row is hidden, and it
            // replaces the one set by an earlier call. It opens a browser only when
            // Tools.isValidUrl accepts the stored address.
            contactsFincasysLin_web.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (Tools.isValidUrl(fincasysTeamResponse.getFincasysWebsite())) {
                        // Prefix the scheme when the stored address has none
                        if (fincasysTeamResponse.getFincasysWebsite().contains("https:")) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(fincasysTeamResponse.getFincasysWebsite())));
                        } else
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://" + fincasysTeamResponse.getFincasysWebsite())));
                    }
                }
            });
            if (fincasysTeamResponse.getAvailbleTime() != null && fincasysTeamResponse.getAvailbleTime().trim().length() > 0) {
                contactsFincasysTvFincaTime.setText(fincasysTeamResponse.getAvailbleTime());
                contactsFincasysLin_work_time.setVisibility(View.VISIBLE);
            } else
                contactsFincasysLin_work_time.setVisibility(View.VISIBLE);

            // The grid is built only for a non-empty team list; a null or empty list hides the
            // RecyclerView.
            if (fincasysTeamResponse.getFincasysTeam() != null && fincasysTeamResponse.getFincasysTeam().size() > 0) {
                contactsFincasysRecyclerViewFincaTeam.setVisibility(View.VISIBLE);
                contactsFincasysRecyclerViewFincaTeam.setHasFixedSize(true);
                // Three columns, vertical scrolling, not reversed.
                contactsFincasysRecyclerViewFincaTeam.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
                FincaTeamAdapter adapter = new FincaTeamAdapter(getContext(), fincasysTeamResponse.getFincasysTeam());
                contactsFincasysRecyclerViewFincaTeam.setAdapter(adapter);
            } else
                contactsFincasysRecyclerViewFincaTeam.setVisibility(View.GONE);

        } else {
            // Failure state: the progress view is gone, the contact card is hidden and the outer
            // container stays visible.
            contactsFincasysProgress.setVisibility(View.GONE);
            card_info.setVisibility(View.GONE);
            contactsFincasysLin_view_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contacts_fincasys,
                container, false);
        // Binding has to come before setData, and preferenceManager has to exist before setData,
        // because setData writes into the bound views using strings read through it.
        ButterKnife.bind(this, rootView);
        tools = new Tools(getActivity());
        preferenceManager = new PreferenceManager(requireActivity());
        setData();
        // The client is built with the stored API key, so a key changed later only takes effect
        // when the view is created again.
        call = RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, preferenceManager.getApiKey());
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Show the cached team details first, then refresh them from the server
        try {
            // A failure while reading or converting the cached object is caught and printed, so a
            // damaged cache never stops the network refresh below.
            FincasysTeamResponse fincasysTeamResponse = (FincasysTeamResponse) preferenceManager.getObject("fincasysTeamResponse", FincasysTeamResponse.class);
            if (fincasysTeamResponse != null)
                initview(fincasysTeamResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the cached pass, which had made the container visible. The cached values stay
        // filled in but hidden until initCode answers.
        contactsFincasysLin_view_data.setVisibility(View.GONE);
        contactsFincasysProgress.setVisibility(View.VISIBLE);
        initCode();
        // Registered here, before the user can tap the attach icon, because launch() needs a
        // registered launcher.
        waitResultForPhoto = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onPhotoResult(result));
    }

    // Sets each label, hint and button caption from the localized string store, keyed by name.
    private void setData() {
        contactsFincasysTvMobileNo.setText(preferenceManager.getJSONKeyStringObject("phone_number"));
        contactsFincasysTvAltMobileNo.setText(preferenceManager.getJSONKeyStringObject("alternate_phone_number"));
        contactsFincasysTvEmail.setText(preferenceManager.getJSONKeyStringObject("email_contact_finca"));
        contactsFincasysTvWebsite.setText(preferenceManager.getJSONKeyStringObject("website_contact_finca"));
        contactsFincasysTvWorkingHour.setText(preferenceManager.getJSONKeyStringObject("working_hours"));
        contactsFincasysEtSubject.setHint(preferenceManager.getJSONKeyStringObject("subject"));
        contactsFincasysEtFeedbackMassage.setHint(preferenceManager.getJSONKeyStringObject("description_contact_finca_fragment"));
        contactsFincasysTvAttachment.setText(preferenceManager.getJSONKeyStringObject("please_select_attachment_file"));
        contactsFincasysBtnFeedBackSave.setText(preferenceManager.getJSONKeyStringObject("submit"));
        contactsFincasyBtnOurTeam.setText(preferenceManager.getJSONKeyStringObject("our_team"));
    }

    @OnClick(R.id.contactsFincasysBtnFeedBackSave)
    public void contactsFincasysBtnFeedBackSave() {
        // The subject is checked before the description; each must contain non-whitespace text,
        // otherwise the matching localized toast is shown and nothing is sent.
        if (!contactsFincasysEtSubject.getText().toString().isEmpty() && contactsFincasysEtSubject.getText().toString().trim().length() > 0) {
            if (!contactsFincasysEtFeedbackMassage.getText().toString().isEmpty() && contactsFincasysEtFeedbackMassage.getText().toString().trim().length() > 0) {
                tools.showLoading();
                RequestBody method = RequestBody.create(("send_feedback"), MediaType.get("text/plain"));
                RequestBody title = RequestBody.create((contactsFincasysEtSubject.getText().toString()), MediaType.get("text/plain"));
                RequestBody description = RequestBody.create((contactsFincasysEtFeedbackMassage.getText().toString()), MediaType.get("text/plain"));
                RequestBody societyid = RequestBody.create((preferenceManager.getSocietyId()), MediaType.get("text/plain"));
                RequestBody user_id = RequestBody.create((preferenceManager.getUserName()), MediaType.get("text/plain"));
                RequestBody user_email = RequestBody.create((preferenceManager.getKeyValueString("email")), MediaType.get("text/plain"));
                RequestBody user_mobile = RequestBody.create((preferenceManager.getKeyValueString("mobile")), MediaType.get("text/plain"));
                RequestBody country_code = RequestBody.create((preferenceManager.getKeyValueString(VariableBag.Country_Code)), MediaType.get("text/plain"));
                // mobile_type is a fixed "8", and mobile_model carries Build.BRAND, the device
                // brand, not its model.
                RequestBody mobile_type = RequestBody.create(("8"), MediaType.get("text/plain"));
                RequestBody mobile_model = RequestBody.create("" + (Build.BRAND), MediaType.get("text/plain"));
                RequestBody language_id = RequestBody.create((preferenceManager.getLanguageId()), MediaType.get("text/plain"));
                // The attachment part is built only when a file was picked and no part exists yet.
                // With no pick, `parts` stays null and is passed to send_feedback as is.
                if (flgPic && parts == null) {
                    File file;
                    // Image files are sent as the path returned by Tools.compressImage; other
                    // files are sent from their original path. The form field is named
                    // "attachment" and carries the file's own name.
                    if (Tools.isImageFile(filePathstemp.get(0))) {
                        file = new File(Tools.compressImage(getActivity(), filePathstemp.get(0)));
                    } else file = new File(filePathstemp.get(0));
                    RequestBody requestFile = RequestBody.create(file, MediaType.get("multipart/form-data"));
                    parts = MultipartBody.Part.createFormData("attachment", file.getName(), requestFile);
                }
                // As in initCode, the callbacks arrive on a background thread, so each UI step is
                // posted to the main thread.
                call.send_feedback(method, societyid, user_id, user_email, user_mobile, country_code, title, description, mobile_model, mobile_type, parts, language_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                requireActivity().runOnUiThread(() -> Tools.apiErrorHandling(e, getContext()));
                            }

                            @Override
                            public void onNext(Object o) {
                                CommonResponse dataRespo = (CommonResponse) o;
                                requireActivity().runOnUiThread(() -> {
                                    // Success means the status string equals "200". The server
                                    // message is then shown and the fragment is closed through the
                                    // activity's back handling; any other status goes to
                                    // Tools.apiErrorHandling.
                                    if (dataRespo != null && dataRespo.getStatus() != null && dataRespo.getStatus().equalsIgnoreCase("200")) {
                                        Tools.toast(getContext(), dataRespo.getMessage(), 0);
                                        requireActivity().onBackPressed();
                                    } else {
                                        Tools.apiErrorHandling(dataRespo.getStatus(), dataRespo.getMessage(), getContext());
                                    }
                                });
                            }
                        });
            } else
                Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("please_enter_description"), 0);
        } else
            Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("please_enter_subject"), 0);
    }

    @OnClick(R.id.contactsFincasysIvAttachFile)
    public void contactsFincasysIvAttachFile() {
        // The tapped option is identified by comparing its text with the same localized strings
        // used to build the list. If two of those strings were identical, the first matching
        // branch would handle the tap.
        CharSequence[] options = new CharSequence[]{preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                dialog.dismiss();
                // The earlier pick stays until a new one replaces it, so index 0 in the submit
                // handler is always the latest selection.
                check1 = true;
                Intent intent = new Intent(getActivity(), ClickImageActivity.class);
                // Both the camera and gallery branches ask ClickImageActivity for a single
                // picture. The only difference is the isGallery flag.
                intent.putExtra("picCount", 1);
                intent.putExtra("isGallery", false);
                waitResultForPhoto.launch(intent);
            } else if (options[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                dialog.dismiss();
                check1 = true;
                Intent intent = new Intent(getActivity(), ClickImageActivity.class);
                intent.putExtra("picCount", 1);
                intent.putExtra("isGallery", true);
                waitResultForPhoto.launch(intent);
            } else if (options[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @OnClick(R.id.contactsFincasysLin_phone)
    public void relLayContact() {
        // Uses the number from the last successful initview. This row is visible only when that
        // number was set.
        Tools.callDialer(getActivity(), mobile);
    }

    @OnClick(R.id.contactsFincasysLin_alt_phon)
    public void relLayAltContact() {
        Tools.callDialer(getActivity(), altMobile);
    }

    @OnClick(R.id.contactsFincasysLin_email)
    public void relLayEmail() {
        try {
            // Opens a mailto: URI for the server-provided address. When no app can handle it,
            // startActivity throws, and the catch shows the localized "no mail app" toast.
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("mailto:" + email)));
        } catch (Exception e) {
            Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("sorry_you_do_not_have_any_mail_app"), 0);
            e.printStackTrace();
        }
    }

    // Initialised in onViewCreated and used by the attach dialog; its results are handled by
    // onPhotoResult.
    ActivityResultLauncher<Intent> waitResultForPhoto;

    private void onPhotoResult(ActivityResult result) {
        // Only a RESULT_OK result with data is used; a cancelled pick leaves the earlier
        // attachment, its label and `parts` unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String imagePath = data.getStringExtra("onPhotoTaken");
                // Clearing `parts` makes the next submit build the attachment from this new path
                // instead of the old one.
                parts = null;
                filePathstemp.clear();
                filePathstemp.add(imagePath);
                if (imagePath != null) {
                    // The label shows only the text after the last '/'. For example,
                    // "/a/b/IMG_1.jpg" is shown as "IMG_1.jpg", and a path without '/' is shown
                    // whole because lastIndexOf returns -1.
                    String fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                    contactsFincasysTvAttachment.setText(fileName);
                }
                // Set even when the returned path is null; the submit handler reads
                // filePathstemp.get(0) whenever this is true and `parts` is null.
                flgPic = true;
                check1 = false;
            }
        }
    }
}
