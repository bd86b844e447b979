/*
 * A full-screen dialog that collects one vehicle's type, model, allotted parking number and RTO
 * number, and hands the result to the hosting activity. onCreateView inflates and binds the
 * layout, then fills every label from PreferenceManager's JSON strings. It also wires the radio
 * buttons to VehicleType and sets up the submit and cancel buttons. Submit checks the three text
 * fields in order and builds an AddVehicleModel from the trimmed input. It passes that to
 * AddEditAccessCardActivity.AddVehicleData and closes. onStart and onViewCreated set the window
 * size, background and animation style.
 */
package com.daldalix.accesscard;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.Objects;

public class AddVehicleDialogFragment extends DialogFragment {

    @BindView(R.id.bt_cancel)
    Button bt_cancel;

    @BindView(R.id.bt_submit)
    Button bt_submit;

    @BindView(R.id.rb_bike)
    RadioButton rb_bike;

    @BindView(R.id.rb_car)
    RadioButton rb_car;

    @BindView(R.id.tvTitle)
    FincasysTextView tvTitle;

    @BindView(R.id.txtVehicleType)
    FincasysTextView txtVehicleType;

    @BindView(R.id.typeRadioGroup)
    RadioGroup typeRadioGroup;

    @BindView(R.id.txtVehicleModel)
    FincasysTextView txtVehicleModel;

    @BindView(R.id.etVehicleModel)
    FincasysEditText etVehicleModel;

    @BindView(R.id.txtParkingNumber)
    FincasysTextView txtParkingNumber;

    @BindView(R.id.etvParkingNo)
    FincasysEditText etvParkingNo;

    @BindView(R.id.txtRTONumber)
    FincasysTextView txtRTONumber;

    @BindView(R.id.etvRTONumber)
    FincasysEditText etvRTONumber;

    /**
     * Vehicle type code sent with the model: "0" for bike, "1" for car, as set by the radio
     * listeners below. If neither listener ever fires, "0" is what is submitted.
     */
    String VehicleType = "0";
    AddVehicleModel addVehicleModel;

    PreferenceManager preferenceManager;

    public AddVehicleDialogFragment() {
        // Required empty public constructor
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Hides the platform title bar; the layout supplies its own title in tvTitle.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_add_vhicle_dialog, container, false);
        // Binding must happen before any of the annotated view fields are touched below, otherwise
        // they are still null.
        ButterKnife.bind(this, v);
        // Source of every label, hint and error message in this dialog, looked up by string key.
        preferenceManager = new PreferenceManager(getActivity());
        
        // Only the newly checked button updates VehicleType; the one being unchecked also fires
        // with isChecked false and is ignored.
        rb_bike.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                VehicleType = "0";
            }
        });

        rb_car.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                VehicleType = "1";
            }
        });

        setData();

        bt_submit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Fields are checked top to bottom and the first empty one wins. Whitespace-only
                // input counts as empty because of the trim, so "  " shows the error and takes
                // focus.
                if (etVehicleModel.getText().toString().trim().equals("")) {
                    etVehicleModel.setError("" + preferenceManager.getJSONKeyStringObject("please_enter_vehicle_model"));
                    etVehicleModel.requestFocus();
                    return;
                }

                if (etvParkingNo.getText().toString().trim().equals("")) {
                    etvParkingNo.setError("" + preferenceManager.getJSONKeyStringObject("please_enter_valid_parking_number"));
                    etvParkingNo.requestFocus();
                    return;
                }

                if (etvRTONumber.getText().toString().trim().equals("")) {
                    etvRTONumber.setError("" + preferenceManager.getJSONKeyStringObject("please_enter_rto_number"));
                    etvRTONumber.requestFocus();
                    return;

                }

                // Values are trimmed again so the model never carries surrounding spaces. The cast
                // on the next line assumes the host activity is an AddEditAccessCardActivity; any
                // other host makes it throw ClassCastException.
                AddVehicleModel vehicleModel = new AddVehicleModel();
                vehicleModel.setVehicle_type(VehicleType);
                vehicleModel.setVehicle_model(etVehicleModel.getText().toString().trim());
                vehicleModel.setAllotted_parking_no(etvParkingNo.getText().toString().trim());
                vehicleModel.setVehicle_rto_number(etvRTONumber.getText().toString().trim());

                ((AddEditAccessCardActivity) getActivity()).AddVehicleData(vehicleModel);
                // The keyboard is hidden while the activity is still attached, before dismiss
                // tears the dialog down.
                Tools.hideSoftKeyboard(requireActivity());
                dismiss();
            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return v;
    }

    /**
     * Copies the localized strings into the views. The trailing "*" marks the three fields that
     * submit refuses to accept empty.
     */
    private void setData() {
        tvTitle.setText(preferenceManager.getJSONKeyStringObject("add_vehicle_details"));
        txtVehicleType.setText(preferenceManager.getJSONKeyStringObject("vehicle_type"));
        txtVehicleModel.setText(preferenceManager.getJSONKeyStringObject("vehicle_model") + "*");
        txtParkingNumber.setText(preferenceManager.getJSONKeyStringObject("allotted_parking_no") + "*");
        txtRTONumber.setText(preferenceManager.getJSONKeyStringObject("rto_number") + "*");
        bt_submit.setText(preferenceManager.getJSONKeyStringObject("add"));
        bt_cancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        etVehicleModel.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        etvParkingNo.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        rb_bike.setText(preferenceManager.getJSONKeyStringObject("bike"));
        rb_car.setText(preferenceManager.getJSONKeyStringObject("car"));
    }

    /**
     * Runs once the dialog window exists, stretching it to MATCH_PARENT on both axes. The
     * transparent background lets the layout's own shape show instead of the default dialog frame.
     */
    @Override
    public void onStart() {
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
        // Assigns the enter and exit animation style to the dialog window. requireNonNull throws
        // if the fragment is shown without a dialog, for example when it is added as an ordinary
        // fragment.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

    }
}
