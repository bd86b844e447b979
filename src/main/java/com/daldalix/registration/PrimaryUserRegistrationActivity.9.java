package com.daldalix.registration;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.BlockResponse;
import com.daldalix.service.OtpReceivedInterface;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.Tools;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi", "LogNotTimber"})
public class PrimaryUserRegistrationActivity extends BaseActivityClass implements OtpReceivedInterface {

    @BindView(R.id.rvAttachFile)
    RecyclerView rvAttachFile;
    @BindView(R.id.registrationActivityTv_save)
    @SuppressLint({"NewApi", "LogNotTimber"})
    TextView registrationActivityTv_save;

    @BindView(R.id.registrationActivityImgTMale)
    @SuppressLint({"NewApi", "LogNotTimber"})
    ImageView registrationActivityImgTMale;
    @BindView(R.id.registrationActivityImgTFemale)
    @SuppressLint({"NewApi", "LogNotTimber"})
    ImageView registrationActivityImgTFemale;

    @BindView(R.id.AttBusiness_proof)
    FincasysTextView AttBusiness_proof;
    AttachFileAdapter attachFileAdapter;
    @BindView(R.id.imgErrorproof)
    ImageView imgErrorproof;
    // "Male" matches the default selection. TempBTypeDocType "0" means no document is required.
    String gender = "Male", TempBTypeDocType = "0";
    ArrayList<String> fileDocumentAgreePathTemp = new ArrayList<>();
    List<AddFileModel> addFileModel = new ArrayList<>();

    String refer_type_id = "0";

    @BindView(R.id.registrationEtother)
    FincasysEditText registrationEtother;
    @BindView(R.id.lytReferOther)
    LinearLayout lytReferOther;
    @BindView(R.id.linLayRefer)
    LinearLayout linLayRefer;
    @BindView(R.id.lyt_searchMember)
    LinearLayout lyt_searchMember;
    @BindView(R.id.llReferUser)
    LinearLayout llReferUser;
    @BindView(R.id.spinner_refer)
    AppCompatSpinner spinner_refer;
    // "-1" means no refer type has been chosen.
    String refer_type = "-1";
    List<String> ReferType = new ArrayList<>();
    List<String> ReferTypeId = new ArrayList<>();
    List<BlockResponse.ReferTypeList> referTypeLists = new ArrayList<>();

    String friendID = "";

    @OnClick(R.id.registrationActivityLlMale)
    @SuppressLint({"NewApi", "LogNotTimber"})
    public void registrationActivityLlMale() {
        // Each gender handler sets the value and swaps both icons, so the stored gender and the
        // shown selection stay in step.
        gender = "Male";
        registrationActivityImgTMale.setImageResource(R.drawable.reg_male_selected);
        registrationActivityImgTFemale.setImageResource(R.drawable.reg_female_unselected);
    }

    @OnClick(R.id.registrationActivityLlFemale)
    @SuppressLint({"NewApi", "LogNotTimber"})
    public void registrationActivityLlFemale() {
        gender = "Female";
        registrationActivityImgTFemale.setImageResource(R.drawable.reg_female_selected);
        registrationActivityImgTMale.setImageResource(R.drawable.reg_male_unselected);

    }

    @OnClick(R.id.registrationActivityImgChangeProfile)
    @SuppressLint({"NewApi", "LogNotTimber"})
    public void registrationActivityImgChangeProfile() {

        String permission[] = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The option dialog opens only after camera and both storage permissions are granted.
        Permissions.check(this, permission, getString(R.string.camera_storege_per), null, new PermissionHandler() {
            @Override
            public void onGranted() {

                final CharSequence[] options = {getLangData("take_photo"), getLangData("choose_from_gallery"), getLangData("cancel")};
                final AlertDialog.Builder builder = new AlertDialog.Builder(PrimaryUserRegistrationActivity.this);
                builder.setTitle(getLangData("select_option"));

                builder.setItems(options, (dialog, item) -> {
                    // Options are matched by their localized label, so the check relies on
                    // getLangData giving the same text each time.
                    if (options[item].equals(getLangData("cancel"))) {

                        removeProgressDialog();
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    public void registrationActivityTv_save() {
        // A "1" document type needs at least one attached file before validation runs. Any other
        // value goes straight to validation.
        if (TempBTypeDocType.equalsIgnoreCase("1")) {
            if (!fileDocumentAgreePathTemp.isEmpty()) {
                imgErrorproof.setVisibility(View.GONE);
                validation();
            } else {
                AttBusiness_proof.setError("Select the Document");
                imgErrorproof.setVisibility(View.VISIBLE);
                Tools.toast(this, getLangData("required_profesion_category_doc"), 0);
            }
        } else {
            validation();
        }
    }


    public void setRecyclerData() {
        rvAttachFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        attachFileAdapter = new AttachFileAdapter(this, addFileModel);
        rvAttachFile.setAdapter(attachFileAdapter);

        attachFileAdapter.onSetUp(position -> {
            // The row is removed from the adapter's own list, and the whole list is redrawn.
            attachFileAdapter.addFileModel.remove(position);
            attachFileAdapter.notifyDataSetChanged();

        });
    }

    public void setReferSpinner(){
        try {
            // With no refer types the spinner gets no data here, but the selection listener below
            // is still attached.
            if (referTypeLists != null && referTypeLists.size()>0) {

                //Set Spinner data
                String[] spinnerTitles = new String[referTypeLists.size() + 1];

                // Slot 0 of the spinner is a placeholder prompt, so the ReferType and ReferTypeId
                // lists get a matching dummy entry at index 0. A spinner position then indexes all
                // three arrays directly: with 3 refer types there are 4 titles, and position 2
                // maps to referTypeLists.get(1).
                spinnerTitles[0] = preferenceManager.getJSONKeyStringObject("select_refer_by") + "*";
                ReferType.add("-1"); // first Position not Select
                ReferTypeId.add("0");

                for (int i = 0; i < referTypeLists.size(); i++) {
                    spinnerTitles[i + 1] = referTypeLists.get(i).getValue_name();
                    ReferType.add(referTypeLists.get(i).getRefer_type());
                    ReferTypeId.add(referTypeLists.get(i).getRefer_type_id());
                }

                //set Spinner Data
                Tools.setSpinnerValue(this, spinner_refer, spinnerTitles);
                lytReferOther.setVisibility(View.VISIBLE);
                linLayRefer.setVisibility(View.GONE);
            }

            spinner_refer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Position 0 is the prompt, so the defaults are restored: "-1" for no refer
                    // type, "0" for its id, and both refer layouts hidden.
                    if (position == 0) {
                        refer_type = "-1";
                        refer_type_id = "0";
                        lytReferOther.setVisibility(View.GONE);
                        linLayRefer.setVisibility(View.GONE);
                        friendID = "";
                    } else {

                        refer_type =  ReferType.get(position);
                        refer_type_id =  ReferTypeId.get(position);

                        // The free-text hint repeats the chosen spinner label with a required
                        // marker.
                        registrationEtother.setHint(spinner_refer.getSelectedItem() + "*");
                        // A refer type of "0" asks for free text, "1" asks for a member search,
                        // and "2" or any other value needs no extra input. friendID is cleared on
                        // every change, so a member picked under an earlier choice is never kept.
                        if (refer_type.equalsIgnoreCase("0")) {
                            lytReferOther.setVisibility(View.VISIBLE);
                            linLayRefer.setVisibility(View.GONE);
                            friendID = "";
                        } else if (refer_type.equalsIgnoreCase("1")) {

                            lytReferOther.setVisibility(View.GONE);
                            linLayRefer.setVisibility(View.VISIBLE);
                            lyt_searchMember.setVisibility(View.VISIBLE);
                            llReferUser.setVisibility(View.GONE);
                            friendID = "";
                        } else if (refer_type.equalsIgnoreCase("2")) {
                            lytReferOther.setVisibility(View.GONE);
                            linLayRefer.setVisibility(View.GONE);
                            friendID = "";
                        }else {
                            lytReferOther.setVisibility(View.GONE);
                            linLayRefer.setVisibility(View.GONE);
                            friendID = "";
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startSMSListener() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // The SMS Retriever waits a limited time for a matching message. Success and failure are
        // not handled here.
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(aVoid -> {
        });
        task.addOnFailureListener(e -> {
        });
    }
}
