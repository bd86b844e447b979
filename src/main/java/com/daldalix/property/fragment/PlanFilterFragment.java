/*
 * Shows a full-screen dialog where the user picks a start date and an end date, then passes them
 * to a `ClickOk` callback supplied by the caller. Labels and hints come from `PreferenceManager`'s
 * localized JSON strings. Tapping either field opens a `DateSelectDialogFragment` as a child
 * dialog, and its callback writes the chosen date and sets that field's selected flag. OK forwards
 * the two texts only once both flags are set, while reset clears the fields and flags and forwards
 * two empty strings. `setupInterFace` must be called before reset or OK is tapped, because both
 * call `clickOk` directly.
 */
package com.daldalix.property.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.daldalix.R;
import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

public class PlanFilterFragment extends DialogFragment {
    ImageView iv_close;
    EditText etStartDate,etEndDate;
    TextView tvSearchBtn,tv_reset,tv_filter;
     /**
      * Set only by the picker callbacks and cleared by reset. OK checks these flags rather than
      * the field text, so dates prefilled through the constructor leave both false until picked
      * again.
      */
     boolean isSelectStartDate=false;
    boolean isSelectEndDate=false;
    String start_date="";
    String end_date="";
PreferenceManager preferenceManager;

 /**
  * Both values go only into fields, and `onCreateView` shows them only if neither is empty.
  */
 public PlanFilterFragment(String start_date,String end_date){

     this.start_date=start_date;
     this.end_date=end_date;
 }

 public PlanFilterFragment(){
 }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_filter, container, false);
        preferenceManager = new PreferenceManager(requireActivity());
        etStartDate=view.findViewById(R.id.etStartDate);
        etEndDate=view.findViewById(R.id.etEndDate);
        tvSearchBtn=view.findViewById(R.id.tvSearchBtn);
        tv_reset=view.findViewById(R.id.tv_reset);
        iv_close=view.findViewById(R.id.iv_close);
        tv_filter=view.findViewById(R.id.tv_filter);

        tv_filter.setText(   preferenceManager.getJSONKeyStringObject("filter"));
        tv_reset.setText(preferenceManager.getJSONKeyStringObject("reset"));
        tvSearchBtn.setText(preferenceManager.getJSONKeyStringObject("ok"));
        etStartDate.setHint(preferenceManager.getJSONKeyStringObject("start_date"));
        etEndDate.setHint(preferenceManager.getJSONKeyStringObject("end_date"));

        // Both must be non-empty; if only one date is given, neither field is filled.
        if (!start_date.isEmpty() && !end_date.isEmpty()){
            etStartDate.setText(start_date);
            etEndDate.setText(end_date);
        }

        iv_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        tv_reset.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                etStartDate.setText("");
                etEndDate.setText("");
                isSelectStartDate=false;
                isSelectEndDate=false;
                // The fields were cleared just above, so the callback receives two empty strings.
                // The dialog itself stays open.
                clickOk.click(etStartDate.getText().toString(),etEndDate.getText().toString());

            }
        });

        etStartDate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openDatePicker(false);
            }
        });
        etEndDate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openEndDatePicker(false);
            }
        });

        tvSearchBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Start is checked first, so when neither date is picked only the start message
                // appears.
                if(!isSelectStartDate){
                    Tools.toast(getContext(),"Select Start Data",Toast.LENGTH_SHORT);
                }else if(!isSelectEndDate){
                    Tools.toast(getContext(),"Select End Data",Toast.LENGTH_SHORT);
                }
                else {
                    // This handler does not dismiss the dialog; only the close icon here calls
                    // `dismiss`.
                    clickOk.click(etStartDate.getText().toString(),etEndDate.getText().toString());
                }

            }
        });

        return view;
    }
    private void openEndDatePicker(boolean cancelDisable){
        // Passes the current start text as the picker's first argument, which is empty if no start
        // date has been chosen yet.
        new DateSelectDialogFragment(etStartDate.getText().toString(),false, false, true, new DateSelectDialogFragment.OnDateSelectListener() {
            @Override
            public void onDateSelect(String dateString) {
                etEndDate.setText(dateString);
               isSelectEndDate=true;
            }
        }).show(getChildFragmentManager(), "tag");
    }

    private void openDatePicker(boolean cancelDisable){
        // Unlike the end picker, this passes an empty string as the first argument and one more
        // boolean flag.
        new DateSelectDialogFragment("", false, false, true, true, new DateSelectDialogFragment.OnDateSelectListener() {
            @Override
            public void onDateSelect(String dateString) {
                etStartDate.setText(dateString);
                isSelectStartDate=true;
            }
        }).show(getChildFragmentManager(), "tag");
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // `getDialog` returns null when the fragment is not shown as a dialog, so the window setup
        // is skipped then.
        if (dialog != null) {
            // Stretches the window to the full screen with a transparent background, so only the
            // inflated layout's own drawing is visible.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
    ClickOk clickOk;
    public void setupInterFace(ClickOk clickOk){
         this.clickOk=clickOk;
    }

    /**
     * Receives the field texts as shown, or two empty strings after reset.
     */
    public interface ClickOk{
     void click(String start,String end);
    }



}
