/*
 * Shows a full-screen, title-less dialog where the user edits first, middle and last name, date of
 * birth, blood group and gender, prefilled from values stored through PreferenceManager.
 * onViewCreated binds the views and loads the cached MyUnitResponse. setData then fills labels
 * from translated keys and sets up the middle-name row, and initData fills the fields and wires
 * the listeners. Pressing update checks the names, then sends every profile field through
 * EditProfileCalls.callEditProfile, including email, mobile and link values read back unchanged
 * from preferences. On a success status it writes the edited values back to preferences and
 * notifies the onUpdateClick listener given to setOnUpdateListeners.
 */
package com.daldalix.NewProfile;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.MyUnitResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class BasicInfoFragment extends DialogFragment {

    @BindView(R.id.basicInfoFragTvFirstNameTitle)
    TextView basicInfoFragTvFirstNameTitle;
    @BindView(R.id.basicInfoFragEtFirstName)
    EditText basicInfoFragEtFirstName;
    @BindView(R.id.basicInfoFragTvLastNameTitle)
    TextView basicInfoFragTvLastNameTitle;
    @BindView(R.id.basicInfoFragEtLastName)
    EditText basicInfoFragEtLastName;
    @BindView(R.id.basicInfoFragTvDateOfBirth)
    TextView basicInfoFragTvDateOfBirth;
    @BindView(R.id.basicInfoFragEtDOB)
    EditText basicInfoFragEtDOB;
    @BindView(R.id.basicInfoFragTvBloodGroup)
    TextView basicInfoFragTvBloodGroup;
    @BindView(R.id.basicInfoFragSpinBloodType)
    AppCompatSpinner basicInfoFragSpinBloodType;
    @BindView(R.id.basicInfoFragTvCancel)
    TextView basicInfoFragTvCancel;
    @BindView(R.id.basicInfoFragTvUpdate)
    TextView basicInfoFragTvUpdate;
    @BindView(R.id.basicInfoFragLlBtnUpdate)
    LinearLayout basicInfoFragLlBtnUpdate;
    @BindView(R.id.basicInfoFragTvGender)
    TextView basicInfoFragTvGender;
    @BindView(R.id.basicInfoFragRdMale)
    RadioButton basicInfoFragRdMale;
    @BindView(R.id.basicInfoFragRdFemale)
    RadioButton basicInfoFragRdFemale;
    @BindView(R.id.basicInfoFragRgGender)
    RadioGroup basicInfoFragRgGender;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.basicInfoFragTvMiddleNameTitle)
    TextView basicInfoFragTvMiddleNameTitle;
    @BindView(R.id.basicInfoFragEtMiddleName)
    EditText basicInfoFragEtMiddleName;
    @BindView(R.id.viewMiddlename)
    View viewMiddlename;
    @BindView(R.id.lyt_middle_name)
    LinearLayout lyt_middle_name;




    /**
     * Working values sent on update: gender starts from the stored value and follows the radio
     * group, selectedDOB holds the raw unformatted date and is empty once cleared, and bloodType
     * is recomputed from the spinner just before each request.
     */
    String gender, selectedDOB = "", bloodType = "" ;
    Tools tools;
    MyUnitResponse myUnitResponse;
    PreferenceManager preferenceManager;
    /**
     * Receiver of the success callback, set only through setOnUpdateListeners and invoked after a
     * successful save, so the host should set it before the user can press update.
     */
    private onUpdateClick onUpdateClick;

    public BasicInfoFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dropping the title bar has to happen before the dialog's content is set, which is why it
        // is done here rather than later in the lifecycle.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_basic_info, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            // Stretches the window to fill the screen and makes its background transparent, so
            // only the layout's own background shows; this is done in onStart because the dialog
            // window exists by then.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the enter and exit animation style on the window; requireNonNull throws if this
        // fragment is ever used without a dialog.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Views must be bound before setData and initData touch them, preferenceManager must exist
        // before both, and myUnitResponse must be loaded before setData reads its middle-name
        // action.
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        myUnitResponse = preferenceManager.getObject("myUnitResponse", MyUnitResponse.class);
        setData();
        tools = new Tools(getActivity());
        new EditProfileCalls(getActivity());
        initData();
    }

    /**
     * Fills the static labels, hints and button texts from translated strings looked up by key;
     * the first and last name titles get a trailing asterisk to mark them as required.
     */
    private void setData() {
        basicInfoFragTvFirstNameTitle.setText(preferenceManager.getJSONKeyStringObject("first_name_about_info") + "*");
        basicInfoFragEtFirstName.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        basicInfoFragTvLastNameTitle.setText(preferenceManager.getJSONKeyStringObject("last_name_about_info") + "*");
        basicInfoFragEtLastName.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        basicInfoFragTvDateOfBirth.setText(preferenceManager.getJSONKeyStringObject("date_of_birth"));
        basicInfoFragEtDOB.setHint(preferenceManager.getJSONKeyStringObject("basicInfoFragEtDOB"));
        basicInfoFragTvBloodGroup.setText(preferenceManager.getJSONKeyStringObject("blood_group"));
        basicInfoFragTvGender.setText(preferenceManager.getJSONKeyStringObject("gender"));
        basicInfoFragRdMale.setText(preferenceManager.getJSONKeyStringObject("male"));
        basicInfoFragRdFemale.setText(preferenceManager.getJSONKeyStringObject("female"));
        basicInfoFragTvCancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        basicInfoFragTvUpdate.setText(preferenceManager.getJSONKeyStringObject("update"));
        // middle name action: "1" hidden, "0" optional, "2" required
        if (myUnitResponse.getMiddle_name_action().equalsIgnoreCase("1")) {
            lyt_middle_name.setVisibility(View.GONE);
            viewMiddlename.setVisibility(View.GONE);
        } else {
            lyt_middle_name.setVisibility(View.VISIBLE);
            viewMiddlename.setVisibility(View.VISIBLE);
            if (myUnitResponse.getMiddle_name_action().equalsIgnoreCase("0")) {
                basicInfoFragTvMiddleNameTitle.setText(preferenceManager.getJSONKeyStringObject("middle_name"));
            } else if (myUnitResponse.getMiddle_name_action().equalsIgnoreCase("2")) {
                basicInfoFragTvMiddleNameTitle.setText(preferenceManager.getJSONKeyStringObject("middle_name") + "*");
            }
        }
    }

    /**
     * Prefills the fields from stored profile values, then attaches the gender, clear-date, update
     * and date-of-birth listeners.
     */
    private void initData() {
        basicInfoFragEtFirstName.setText(preferenceManager.getKeyValueString(VariableBag.FIRST_NAME));
        basicInfoFragEtLastName.setText(preferenceManager.getKeyValueString(VariableBag.LAST_NAME));
        basicInfoFragEtMiddleName.setText(preferenceManager.getKeyValueString(VariableBag.MIDDLE_NAME));
        // The stored blood group is matched against the blood_type array; an empty or unmatched
        // value selects position 0, which the update handler sends as no blood group.
        basicInfoFragSpinBloodType.setSelection(getBloodTypeSpinner(preferenceManager.getKeyValueString(VariableBag.BLOOD_GROUP)));
        // A stored DOB longer than 4 characters counts as a real date: it is shown formatted and
        // the clear icon appears. Shorter values leave the field empty and the icon hidden.
        if(preferenceManager.getKeyValueString(VariableBag.USER_DOB).length()>4){
        basicInfoFragEtDOB.setText(Tools.getFormattedDate(preferenceManager.getKeyValueString(VariableBag.USER_DOB)));
            iv_close.setVisibility(View.VISIBLE);
        }else{
            iv_close.setVisibility(View.GONE);
        }
        // selectedDOB keeps the stored raw string even when it was too short to display, so an
        // update that never touches the date resends that value.
        selectedDOB = preferenceManager.getKeyValueString(VariableBag.USER_DOB);
        gender = preferenceManager.getKeyValueString(VariableBag.GENDER);
        // The stored gender is compared ignoring case; anything other than male or female,
        // including empty, falls back to Male with its radio button checked.
        if (gender.equalsIgnoreCase("male")) {
            basicInfoFragRdMale.setChecked(true);
            basicInfoFragRdFemale.setChecked(false);
        } else if (gender.equalsIgnoreCase("female")) {
            basicInfoFragRdMale.setChecked(false);
            basicInfoFragRdFemale.setChecked(true);
        } else {
            gender = "Male";
            basicInfoFragRdMale.setChecked(true);
            basicInfoFragRdFemale.setChecked(false);
        }
        // A tap on either radio button overwrites gender with the capitalised Male or Female,
        // whatever casing the stored value had.
        basicInfoFragRgGender.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.basicInfoFragRdMale) {
                gender = "Male";
            } else if (i == R.id.basicInfoFragRdFemale) {
                gender = "Female";
            }
        });

        // Clearing empties both the shown text and selectedDOB, so the next update sends an empty
        // date of birth.
        iv_close.setOnClickListener(new OnSingleClickListener(){
            @Override
            public void onSingleClick(View view) {
                selectedDOB="";
                iv_close.setVisibility(View.GONE);
                basicInfoFragEtDOB.getText().clear();
            }
        });

        basicInfoFragLlBtnUpdate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Checks run in the order first, last, then middle name; the first failure focuses
                // that field, shows a translated error toast and returns before any request is
                // sent.
                if (basicInfoFragEtFirstName.getText().toString().trim().isEmpty()) {
                    basicInfoFragEtFirstName.requestFocus();
                    Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("please_enter_first_name") + "", VariableBag.ERROR);
                    return;
                }
                if (basicInfoFragEtLastName.getText().toString().trim().isEmpty()) {
                    basicInfoFragEtLastName.requestFocus();
                    Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("please_enter_last_name") + "", VariableBag.ERROR);
                    return;
                }
                // The middle name is checked only when the middle-name action is 2, the required
                // mode.
                if (myUnitResponse.getMiddle_name_action().equalsIgnoreCase("2")) {
                    if (basicInfoFragEtMiddleName.getText().toString().trim().isEmpty()) {
                        basicInfoFragEtMiddleName.requestFocus();
                        Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("middle_name_required") + "", VariableBag.ERROR);
                        return;
                    }
                }
                // Position 0 is treated as no selection and sent as an empty string; for example,
                // an untouched spinner whose stored group was not found sends an empty blood
                // group.
                if (basicInfoFragSpinBloodType.getSelectedItemPosition() == 0) {
                    bloodType = "";
                } else {
                    bloodType = basicInfoFragSpinBloodType.getSelectedItem().toString();
                }

                tools.showLoading();
                // The full name joins first and last name with one space, untrimmed and without
                // the middle name; first A and last B give A B.
                String name = basicInfoFragEtFirstName.getText().toString()+" "+  basicInfoFragEtLastName.getText().toString();
                // Besides the edited fields, passes contact numbers, country codes, user type and
                // social links read back from preferences, plus two empty strings, so the request
                // carries the whole profile.
                EditProfileCalls.callEditProfile(name, basicInfoFragEtFirstName.getText().toString(),  basicInfoFragEtMiddleName.getText().toString(), basicInfoFragEtLastName.getText().toString(),
                        selectedDOB, gender, preferenceManager.getKeyValueString(VariableBag.USER_EMAIL),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile),
                        "", preferenceManager.getKeyValueString(VariableBag.USER_ALTER_MOBILE),
                        bloodType, preferenceManager.getKeyValueString(VariableBag.Country_Code),
                        preferenceManager.getKeyValueString(VariableBag.Country_Code_Alt),"",preferenceManager.getKeyValueString(VariableBag.USER_TYPE)
                        ,preferenceManager.getKeyValueString("owner_mobile"),
                        preferenceManager.getKeyValueString("fbLink"),
                        preferenceManager.getKeyValueString("instaLink"),
                        preferenceManager.getKeyValueString("linkdin"));
                EditProfileCalls.onAPICall(new EditProfileCalls.APICall() {
                    @Override
                    public <GenericClass> GenericClass data(Object responce) {
                        // The response is cast to CommonResponse; stored values change only when
                        // its status equals the success code, otherwise the server message is
                        // shown as an error and nothing is saved.
                        CommonResponse commonResponse = (CommonResponse) responce;
                        tools.stopLoading();
                        if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            Tools.toast(getContext(), commonResponse.getMessage() + "", VariableBag.SUCCESS);
                            // Saves what was sent, so later reads of these keys, including the
                            // next opening of this dialog, see the new values.
                            preferenceManager.setKeyValueString(VariableBag.FIRST_NAME, basicInfoFragEtFirstName.getText().toString());
                            preferenceManager.setKeyValueString(VariableBag.LAST_NAME, basicInfoFragEtLastName.getText().toString());
                            preferenceManager.setKeyValueString(VariableBag.MIDDLE_NAME, basicInfoFragEtMiddleName.getText().toString());
                            preferenceManager.setKeyValueString(VariableBag.FULL_NAME, name);
                            preferenceManager.setKeyValueString(VariableBag.BLOOD_GROUP, bloodType);
                            preferenceManager.setUserFullName(VariableBag.FULL_NAME, basicInfoFragEtFirstName.getText().toString() + " " + basicInfoFragEtLastName.getText().toString());
                            preferenceManager.setKeyValueString(VariableBag.USER_DOB, selectedDOB);
                            preferenceManager.setUserFullName(VariableBag.FULL_NAME, name);
                            preferenceManager.setUserGender(gender);
                            // Tells the host that the profile changed; the dialog is not dismissed
                            // here.
                            onUpdateClick.onUpdate(true);
                        } else {
                            Tools.toast(getContext(), commonResponse.getMessage() + "", VariableBag.ERROR);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                    }
                });

            }
        });

        basicInfoFragEtDOB.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // The picker opens empty when no usable DOB is stored (blank, or 2 characters or
                // fewer), otherwise seeded with the stored DOB. The seed always comes from
                // preferences, not from selectedDOB, so a date picked or cleared earlier in this
                // session is not the starting value.
                if (preferenceManager.getKeyValueString(VariableBag.USER_DOB).trim().isEmpty()
                        || preferenceManager.getKeyValueString(VariableBag.USER_DOB).trim().length() <= 2) {

                    try {
                        DateSelectDialogFragment dateSelectDialogFragment = new DateSelectDialogFragment("", true, false, true, new DateSelectDialogFragment.OnDateSelectListener() {
                            @Override
                            public void onDateSelect(String date) {
                                // The raw picked date goes to selectedDOB for sending, and a
                                // formatted copy goes to the field.
                                selectedDOB = date;
                                basicInfoFragEtDOB.setText(Tools.getFormattedDate(date));
                                iv_close.setVisibility(View.VISIBLE);
                            }
                        });
                        // Shown through the child fragment manager, so the picker belongs to this
                        // dialog.
                        dateSelectDialogFragment.show(getChildFragmentManager(), "Select Date");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        exception.getLocalizedMessage();
                    }
                } else {
                    try {
                        String date = preferenceManager.getKeyValueString(VariableBag.USER_DOB);
                        DateSelectDialogFragment dateSelectDialogFragment = new DateSelectDialogFragment(date, true, false, true, new DateSelectDialogFragment.OnDateSelectListener() {
                            @Override
                            public void onDateSelect(String date) {
                                selectedDOB = date;
                                basicInfoFragEtDOB.setText(Tools.getFormattedDate(date));
                                iv_close.setVisibility(View.VISIBLE);
                            }
                        });
                        dateSelectDialogFragment.show(getChildFragmentManager(), "Select Date");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Linear scan of the blood_type array that ignores case; the last matching index wins, and 0
     * is returned when nothing matches, for example for an empty stored group.
     */
    private int getBloodTypeSpinner(String bloodType) {
        String[] blood = getResources().getStringArray(R.array.blood_type);
        int temp_int = 0;
        for (int cnt = 0; cnt < blood.length; cnt++) {
            if (blood[cnt].equalsIgnoreCase(bloodType)) {
                temp_int = cnt;
            }
        }
        return temp_int;
    }

    /**
     * Parses value as an int, returning 0 when it is not a valid number.
     */
    private int stringToInt(String value) {
        int temp_int;
        try {
            temp_int = Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            temp_int = 0;
        }
        return temp_int;
    }

    /**
     * Wired by ButterKnife's OnClick, so it takes effect only after bind has run in onViewCreated;
     * it closes the dialog without saving.
     */
    @OnClick(R.id.basicInfoFragTvCancel)
    public void basicInfoFragLlBtnCancel() {
        dismiss();
    }

    /**
     * Callback to the host; this class calls onUpdate only with true, after a successful save.
     */
    public interface onUpdateClick {
        void onUpdate(boolean isUpdated);
    }

    public void setOnUpdateListeners(onUpdateClick onUpdateClick) {
        this.onUpdateClick = onUpdateClick;
    }


}
