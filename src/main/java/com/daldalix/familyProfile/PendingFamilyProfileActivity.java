/*
 * Shows one pending family member's details as a read-only form and lets the user approve or
 * reject that member on the server. onViewReady reads the member from the launching intent's
 * extras into the member field, titles the toolbar and fills the form through setData; both button
 * handlers later read the member's user id from that same field. Each handler asks for
 * confirmation in a dialog, then sends an approve or delete request on an io thread and handles
 * the reply on the main thread. A reply whose status matches the success code returns RESULT_OK
 * with the server message under "message" and closes the screen; any other status only shows the
 * message in a toast.
 */
package com.daldalix.familyProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.FamilyMemberResponse;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class PendingFamilyProfileActivity extends BaseActivityClass {


    // These view fields are assigned by PendingFamilyProfileActivity_ViewBinding, which looks up
    // each id and fails if a view is missing or of another type, and they are set back to null by
    // its unbind.
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.addEditFamilyActivityRlImage)
    RelativeLayout addEditFamilyActivityRlImage;

    @BindView(R.id.addEditFamilyActivityCir_profile)
    CircularImageView addEditFamilyActivityCir_profile;

    @BindView(R.id.addEditFamilyActivityImgChangeProfile)
    ImageView addEditFamilyActivityImgChangeProfile;

    @BindView(R.id.addEditFamilyActivityEtMemberFirstName)
    EditText addEditFamilyActivityEtMemberFirstName;

    @BindView(R.id.addEditFamilyActivityEtMemberLastName)
    EditText addEditFamilyActivityEtMemberLastName;


    @BindView(R.id.addEditFamilyActivityEtMemberMobile)
    EditText addEditFamilyActivityEtMemberMobile;

    @BindView(R.id.addEditFamilyActivityEtEmergencyRelation)
    EditText addEditFamilyActivityEtEmergencyRelation;

    @BindView(R.id.addEditFamilyActivityCcp)
    FincasysTextView addEditFamilyActivityCcp;

    @BindView(R.id.addEditFamilyActivityLlMale)
    LinearLayout addEditFamilyActivityLlMale;

    @BindView(R.id.addEditFamilyActivityImgTMale)
    ImageView addEditFamilyActivityImgTMale;

    @BindView(R.id.addEditFamilyActivityLlFemale)
    LinearLayout addEditFamilyActivityLlFemale;

    @BindView(R.id.addEditFamilyActivityImgTFemale)
    ImageView addEditFamilyActivityImgTFemale;

    @BindView(R.id.addEditFamilyActivityTvMale)
    TextView addEditFamilyActivityTvMale;

    @BindView(R.id.addEditFamilyActivityTvFemale)
    TextView addEditFamilyActivityTvFemale;

    @BindView(R.id.addEditFamilyActivityTvRelationWithMemeber)
    TextView addEditFamilyActivityTvRelationWithMemeber;

    @BindView(R.id.addEditFamilyActivityBtnAdd)
    FincasysButton addEditFamilyActivityBtnAdd;

    @BindView(R.id.addEditFamilyActivityBtnReject)
    FincasysButton addEditFamilyActivityBtnReject;


    // Set in onViewReady from the "pendingMember" extra; setData and both confirm handlers read
    // it, so it must be set before any of them runs.
    FamilyMemberResponse.Member member;

    // Called through the binding class's debounced click listener on the Add button; it only
    // builds and shows the dialog, and the request starts from the confirm listener.
    @OnClick(R.id.addEditFamilyActivityBtnAdd)
    public void addEditFamilyActivityBtnAdd(){
        FincasysDialog fincasysDialog=new FincasysDialog(PendingFamilyProfileActivity.this,5);
        // All dialog texts come from preferenceManager's localized strings by key, not from string
        // resources.
        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_approve"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("approve"));
        fincasysDialog.setCancelable(false);

        fincasysDialog.setCancelClickListener(new FincasysDialog.FincasysDialogListener() {
            @Override
            public void onClick(FincasysDialog fincasysDialog) {

            }

        });

        fincasysDialog.setConfirmClickListener(new FincasysDialog.FincasysDialogListener() {
            @Override
            public void onClick(FincasysDialog fincasysDialog) {
                // The dialog is dismissed before the request starts, and the loading indicator
                // then covers the wait until onError or onNext stops it.
                fincasysDialog.dismiss();

                tools.showLoading();
                // Arguments are the action name, the pending member's user id, then the logged-in
                // user's id, name, society, unit and language from preferenceManager; subscribeOn
                // keeps the network call off the main thread, and observeOn brings the callbacks
                // back to it so they can show toasts and call finish().
                getCallSociety().APPROVE_MEMBER_FAMILY("approveFamilyMember",member.getUserId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getUserName(), preferenceManager.getSocietyId(), preferenceManager.getUnitId(), preferenceManager.getLanguageId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Loading is stopped first; every error, whatever its cause, is
                                // shown as the localized no-internet message, and the screen stays
                                // open so the user can try again.
                                tools.stopLoading();
                                Log.e("PendingFamilyProfile", "approveFamilyMember failed", e);
                                Tools.toast(PendingFamilyProfileActivity.this,preferenceManager.getJSONKeyStringObject("no_internet_connection"),VariableBag.ERROR);

                            }

                            @Override
                            public void onNext(Object o) {
                                // The emitted value is cast to String, passed through
                                // GzipUtils.decrypt and parsed as a CommonResponse; an exception
                                // from these steps is rethrown wrapped in RuntimeException.
                                String data = (String) o;
                                try {
                                    CommonResponse commonResponse= new Gson().fromJson(GzipUtils.decrypt(data), CommonResponse.class);
                                    tools.stopLoading();
                                    // The status is compared with VariableBag.SUCCESS_CODE
                                    // ignoring case, so a status differing only in letter case
                                    // still counts as success.
                                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)){
                                        Tools.toast(PendingFamilyProfileActivity.this,commonResponse.getMessage(),VariableBag.SUCCESS);
                                        // The caller that started this screen for a result
                                        // receives RESULT_OK and the server's message under the
                                        // "message" extra.
                                        Intent intent = new Intent();
                                        intent.putExtra("message", commonResponse.getMessage());
                                        setResult(RESULT_OK,intent);
                                        finish();
                                    }else {
                                        Tools.toast(PendingFamilyProfileActivity.this,commonResponse.getMessage(),VariableBag.ERROR);
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
            }
        });

        fincasysDialog.show();
    }

    // Mirrors the approve handler, but its confirm listener hands the member's user id to
    // deleteFamilyMember, which does the request and reply handling.
    @OnClick(R.id.addEditFamilyActivityBtnReject)
    public void addEditFamilyActivityBtnReject(){

        FincasysDialog fincasysDialog=new FincasysDialog(PendingFamilyProfileActivity.this,4);
        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("reject"));
        fincasysDialog.setCancelable(false);

        fincasysDialog.setCancelClickListener(new FincasysDialog.FincasysDialogListener() {
            @Override
            public void onClick(FincasysDialog fincasysDialog) {

            }

        });

        fincasysDialog.setConfirmClickListener(new FincasysDialog.FincasysDialogListener() {
            @Override
            public void onClick(FincasysDialog fincasysDialog) {
                fincasysDialog.dismiss();
                deleteFamilyMember(member.getUserId());

            }
        });

        fincasysDialog.show();


    }

    // Sends "deleteFamilyMember" with the given user id, the registered user id, the society id,
    // the stored "memberSub" value and the language id; its success, failure and error paths
    // behave like the approve request's, so the caller sees the same result shape either way.
    private void deleteFamilyMember(String userId) {
        tools.showLoading();
        getCallSociety().DELETE_MEMBER_FAMILY("deleteFamilyMember",userId, preferenceManager.getRegisteredUserId(),
                preferenceManager.getSocietyId(), preferenceManager.getKeyValueString("memberSub"), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        Log.e("PendingFamilyProfile", "deleteFamilyMember failed", e);
                        Tools.toast(PendingFamilyProfileActivity.this,preferenceManager.getJSONKeyStringObject("no_internet_connection"),VariableBag.ERROR);

                    }

                    @Override
                    public void onNext(Object o) {
                        String data = (String) o;
                        try {
                            // Loading is stopped only after the reply has been decoded and parsed.
                            CommonResponse commonResponse= new Gson().fromJson(GzipUtils.decrypt(data), CommonResponse.class);

                            tools.stopLoading();
                            if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)){
                                Tools.toast(PendingFamilyProfileActivity.this,commonResponse.getMessage(),VariableBag.SUCCESS);
                                Intent intent = new Intent();
                                intent.putExtra("message", commonResponse.getMessage());
                                setResult(RESULT_OK,intent);
                                finish();
                            }else {
                                Tools.toast(PendingFamilyProfileActivity.this,commonResponse.getMessage(),VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    // Layout resource for this screen, handed to BaseActivityClass.
    @Override
    public int getContentView() {
        return R.layout.activity_pending_family_profile;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // The toolbar must be installed as the action bar before getSupportActionBar is used
        // below, otherwise requireNonNull would throw.
        setSupportActionBar(toolBar);

        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            // The extras must hold a Serializable FamilyMemberResponse.Member under
            // "pendingMember"; the title is its first and last name joined by one space.
            member= (FamilyMemberResponse.Member) bundle.getSerializable("pendingMember");
            Objects.requireNonNull(getSupportActionBar()).setTitle(member.getUserFirstName()+" "+member.getUserLastName());
            setData();
        }else
            Toast.makeText(PendingFamilyProfileActivity.this,"no data",Toast.LENGTH_SHORT).show();

        // The up arrow this enables is handled in onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Button captions are replaced with the localized "approve" and "reject" strings, whatever
        // text the layout holds.
        addEditFamilyActivityBtnAdd.setText(preferenceManager.getJSONKeyStringObject("approve"));
        addEditFamilyActivityBtnReject.setText(preferenceManager.getJSONKeyStringObject("reject"));
    }

    @SuppressLint({})
    private void setData() {

            // Copies member's values into the form; the caption above the relation field is set
            // from the "designation" key.
            addEditFamilyActivityTvRelationWithMemeber.setText(preferenceManager.getJSONKeyStringObject("designation"));

            addEditFamilyActivityEtMemberFirstName.setText(member.getUserFirstName());
            addEditFamilyActivityEtMemberLastName.setText(member.getUserLastName());
            addEditFamilyActivityEtEmergencyRelation.setText(member.getMemberRelationName());
            // String concatenation turns the mobile value into text, so a null value shows as
            // "null".
            addEditFamilyActivityEtMemberMobile.setText(""+member.getUserMobile());
            // The country code is applied only when it is non-blank after trimming, and the
            // trimmed value is shown; a blank or null code keeps the layout's text.
            if (member.getCountryCode()!=null&&member.getCountryCode().trim().length()>0)
                addEditFamilyActivityCcp.setText(member.getCountryCode().trim());
            // The photo is loaded only when the URL is non-null and passes Tools.isValidUrl;
            // otherwise the layout's image stays.
            if (member.getUserProfile()!=null&&Tools.isValidUrl(member.getUserProfile())){

                Tools.displayImageProfileCir(PendingFamilyProfileActivity.this,addEditFamilyActivityCir_profile,member.getUserProfile());

            }
            // "Female" in any letter case selects the female icon; every other value, null
            // included, shows male as selected.
            if (member.getGender()!=null&&member.getGender().equalsIgnoreCase("Female")){
                addEditFamilyActivityImgTFemale.setImageResource(R.drawable.reg_female_selected);
                addEditFamilyActivityImgTMale.setImageResource(R.drawable.reg_male_unselected);
            }else {
                addEditFamilyActivityImgTMale.setImageResource(R.drawable.reg_male_selected);
                addEditFamilyActivityImgTFemale.setImageResource(R.drawable.reg_female_unselected);

            }
            // Inputs are disabled so the form only displays data; the approve and reject buttons
            // are the only actions.
            addEditFamilyActivityEtMemberFirstName.setEnabled(false);
            addEditFamilyActivityEtMemberLastName.setEnabled(false);
            addEditFamilyActivityEtEmergencyRelation.setEnabled(false);
            addEditFamilyActivityEtMemberMobile.setEnabled(false);
            addEditFamilyActivityCcp.setEnabled(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item (the up arrow) hides the keyboard and finishes; super is still called and
        // its result returned for every item.
        if (item.getItemId()==android.R.id.home){
            Tools.hideSoftKeyboard(PendingFamilyProfileActivity.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
