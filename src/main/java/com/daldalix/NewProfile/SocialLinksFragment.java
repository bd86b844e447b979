/*
 * Shows a full-screen dialog with a transparent window background, where the user edits three
 * social profile links. When the view is created it binds the views, sets localized hints and
 * button labels from PreferenceManager's JSON strings, and pre-fills each field from stored
 * preferences. Pressing update resends the stored profile together with the three edited links
 * through EditProfileCalls. On a success status the new links are written back to preferences, the
 * listener set through setOnUpdateListeners receives true, and the dialog closes, while cancel
 * only dismisses.
 */
package com.daldalix.NewProfile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

@SuppressLint({})
public class SocialLinksFragment extends DialogFragment {
    Tools tools;

    // Receives onUpdate(true) after a successful save and is invoked with no null check, so
    // setOnUpdateListeners must be called before the user can press update.
    private onUpdateClick onUpdateClick;
    public interface onUpdateClick {
        void onUpdate(boolean isUpdate);
    }
    public void setOnUpdateListeners(onUpdateClick onClickListeners) {
        this.onUpdateClick = onClickListeners;
    }

    @BindView(R.id.socialLinksFragmentEtFacebookLink) EditText socialLinksFragmentEtFacebookLink;
    @BindView(R.id.socialLinksFragmentEtInstagramLink) EditText socialLinksFragmentEtInstagramLink;
    @BindView(R.id.socialLinksFragmentEtLinkedInLink) EditText socialLinksFragmentEtLinkedInLink;
    @BindView(R.id.socialLinksFragmentTvCancel) TextView socialLinksFragmentTvCancel;
    @BindView(R.id.socialLinksFragmentTvUpdate) TextView socialLinksFragmentTvUpdate;
    @BindView(R.id.socialLinksFragmentLlBtnUpdate) LinearLayout socialLinksFragmentLlBtnUpdate;

    PreferenceManager preferenceManager;

    // SocialLinksFragment_ViewBinding wires this to the cancel layout; it closes the dialog
    // without writing anything to preferences.
    @OnClick(R.id.socialLinksFragmentLlBtnCancel)
    public void socialLinksFragmentLlBtnCancel() {
        dismiss();
    }

    // Pre-fills the fields and attaches the update handler; it reads preferenceManager and the
    // bound views, so onViewCreated calls it last.
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    private void initData() {
        // Only stored values longer than two characters are copied in, so a stored two-character
        // value such as "ab" leaves the field empty and shows its hint.
        if (preferenceManager.getKeyValueString("fbLink").length()>2){
            socialLinksFragmentEtFacebookLink.setText(preferenceManager.getKeyValueString("fbLink"));
        }
        if (preferenceManager.getKeyValueString("instaLink").length()>2){
            socialLinksFragmentEtInstagramLink.setText(preferenceManager.getKeyValueString("instaLink"));
        }
        if (preferenceManager.getKeyValueString("linkdin").length()>2){
            socialLinksFragmentEtLinkedInLink.setText(preferenceManager.getKeyValueString("linkdin"));
        }

        socialLinksFragmentLlBtnUpdate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The loading indicator is stopped in both data() and onError(), so it is cleared
                // whether the request succeeds or fails.
                tools.showLoading();
                // All profile fields except the three links are read back from preferences, so the
                // request resubmits the stored profile with only the links taken from the edit
                // fields; two arguments are sent as empty strings.
                EditProfileCalls.callEditProfile(preferenceManager.getKeyValueString("fullName"),preferenceManager.getKeyValueString("firstName"),preferenceManager.getKeyValueString(VariableBag.MIDDLE_NAME), preferenceManager.getKeyValueString("lastName"), preferenceManager.getKeyValueString("dob"), preferenceManager.getUserGender(),  preferenceManager.getKeyValueString("email"), preferenceManager.getKeyValueString("mobile"), "",  preferenceManager.getKeyValueString("altMobile"),  preferenceManager.getKeyValueString("bloodGroup"),  preferenceManager.getKeyValueString(VariableBag.Country_Code),  preferenceManager.getKeyValueString(VariableBag.Country_Code_Alt),  "",  preferenceManager.getKeyValueString("userType"), preferenceManager.getKeyValueString("owner_mobile"),socialLinksFragmentEtFacebookLink.getText().toString(),socialLinksFragmentEtInstagramLink.getText().toString(),socialLinksFragmentEtLinkedInLink.getText().toString());
                // Server responses arrive in data() and failures in onError().
                EditProfileCalls.onAPICall(new EditProfileCalls.APICall() {
                    @Override
                    public <GenericClass> GenericClass data(Object apiResponse) {
                        CommonResponse commonResponse = (CommonResponse) apiResponse;
                        tools.stopLoading();
                        // The status is compared to VariableBag.SUCCESS_CODE ignoring case; any
                        // other status only shows the server message and keeps the dialog open, so
                        // the user can edit and retry.
                        if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            Tools.toast(getContext(), "" + commonResponse.getMessage(), VariableBag.SUCCESS);
                            // Preferences are updated only on success, so a rejected or failed
                            // request leaves the previously stored links in place.
                            preferenceManager.setKeyValueString("fbLink",""+socialLinksFragmentEtFacebookLink.getText().toString());
                            preferenceManager.setKeyValueString("instaLink",""+socialLinksFragmentEtInstagramLink.getText().toString());
                            preferenceManager.setKeyValueString("linkdin",""+socialLinksFragmentEtLinkedInLink.getText().toString());

                            onUpdateClick.onUpdate(true);
                            dismiss();
                        } else {
                            Tools.toast(getContext(), "" + commonResponse.getMessage(), VariableBag.ERROR);
                        }
                        // The generic return value is not used here, so null is returned.
                        return null;
                    }

                    @Override
                    public void onError(Throwable error) {
                        tools.stopLoading();
                        // The user sees a localized generic message from preferences instead of
                        // the error's own text.
                        Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                    }
                });
            }
        });
    }

    // Sets localized texts from PreferenceManager JSON keys; all three link fields share the same
    // hint.
    private void setData() {
        socialLinksFragmentEtFacebookLink.setHint(preferenceManager.getJSONKeyStringObject("enter_link_here"));
        socialLinksFragmentEtInstagramLink.setHint(preferenceManager.getJSONKeyStringObject("enter_link_here"));
        socialLinksFragmentEtLinkedInLink.setHint(preferenceManager.getJSONKeyStringObject("enter_link_here"));
        socialLinksFragmentTvCancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        socialLinksFragmentTvUpdate.setText(preferenceManager.getJSONKeyStringObject("update"));
    }


    @SuppressLint("UseGetLayoutInflater")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog gets its content, which is why the title bar
        // is removed here, before the dialog is returned.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_social_links, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            // The window size is set in onStart, once the dialog window exists; MATCH_PARENT in
            // both directions with a transparent background leaves all visible background to the
            // inflated layout.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        (Objects.requireNonNull(getDialog())).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Binding must come before setData and initData because both touch the bound views, and
        // preferenceManager must exist before either runs.
        ButterKnife.bind(this,view);
        preferenceManager = new PreferenceManager(requireActivity());
        setData();
        new EditProfileCalls(requireActivity());
        // tools is used only inside the update click callbacks.
        tools = new Tools(requireActivity());
        initData();
    }

}
