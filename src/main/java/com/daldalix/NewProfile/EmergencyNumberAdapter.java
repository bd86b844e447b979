/*
 * Shows emergency contacts in a RecyclerView, one row per LoginResponse.Emergency entry, and
 * forwards a row's call and delete taps to a listener. onCreateViewHolder inflates the row layout
 * and binds its views with ButterKnife. onBindViewHolder fills in the name, number, relation in
 * parentheses, and a letter avatar made from the name's first character. The list is kept by
 * reference, so the caller's changes appear once it notifies the adapter. The listener set through
 * setEgUpInterFace must be in place before any tap.
 */
package com.daldalix.NewProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.LoginResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.Tools;

import java.util.List;

public class EmergencyNumberAdapter extends RecyclerView.Adapter<EmergencyNumberAdapter.EmergencyNumberHolder> {

    private EmergencyClick emergencyClick;
    private final List<LoginResponse.Emergency> emergencyList;

    /**
     * Used for the avatar image lookups; inflation uses the parent's context instead.
     */
    Context context;

    public EmergencyNumberAdapter(Context context, List<LoginResponse.Emergency> emergencyList) {
        this.emergencyList = emergencyList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return emergencyList.size();
    }

    @NonNull
    @Override
    public EmergencyNumberHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                    int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_emergency_number,
                        parent,
                        false);
        EmergencyNumberHolder emergencyNumberHolder = new EmergencyNumberHolder(view);
        // Assigns the @BindView fields through the generated binding class; a layout lacking any
        // of the six ids throws here.
        ButterKnife.bind(emergencyNumberHolder, view);
        return emergencyNumberHolder;
    }

    public void setEgUpInterFace(EmergencyClick emergencyClick) {
        this.emergencyClick = emergencyClick;
    }

    @SuppressLint({})
    @Override
    public void onBindViewHolder(
            @NonNull EmergencyNumberHolder emergencyNumberHolder,
            @SuppressLint({}) int position) {

        emergencyNumberHolder.tvEmergencyNumberName.setTextWithMarquee(emergencyList.get(position).getPersonName());
        emergencyNumberHolder.tvEmergencyNumber.setText(emergencyList.get(position).getPersonMobile());
        // A null relation shows as "(null)", since string concatenation prints null.
        emergencyNumberHolder.tvEmergencyNumberRelation.setText("(" + emergencyList.get(position).getRelation() + ")");

        // The letter comes from the untrimmed name, so a leading space yields a space. For a null
        // or blank name the image view is cleared.
        if (emergencyList.get(position).getPersonName() != null && emergencyList.get(position).getPersonName().trim().length() > 0) {
            String text = "" + emergencyList.get(position).getPersonName().charAt(0);
            Tools.displayImage(context, emergencyNumberHolder.ivEmergencyNumber, Tools.getAlphabetImage(context, text));
        } else {
            emergencyNumberHolder.ivEmergencyNumber.setImageDrawable(null);
        }

        // The lambdas capture the position at bind time and read the entry from the list at tap
        // time.
        emergencyNumberHolder.llBtnDelete.setOnClickListener(v -> {
            emergencyClick.onDelete(emergencyList.get(position).getEmergencyContactId(), position);
        });

        // The entry's mobile is passed unchanged, together with its position.
        emergencyNumberHolder.llBtnCall.setOnClickListener(v -> {
            emergencyClick.onCall(emergencyList.get(position).getPersonMobile(), position);
        });

    }

    /**
     * onDelete receives the contact id and onCall the mobile number, each with the row position.
     */
    public interface EmergencyClick {
        void onDelete(String id, int pos);
        void onCall(String number, int pos);
    }

    /**
     * The fields are package-private because the generated binding class in this package assigns
     * them directly.
     */
    public class EmergencyNumberHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivEmergencyNumber)
        CircularImageView ivEmergencyNumber;
        @BindView(R.id.tvEmergencyNumber)
        TextView tvEmergencyNumber;
        @BindView(R.id.tvEmergencyNumberName)
        FincasysTextView tvEmergencyNumberName;
        @BindView(R.id.tvEmergencyNumberRelation)
        FincasysTextView tvEmergencyNumberRelation;
        @BindView(R.id.llBtnCall)
        LinearLayout llBtnCall;
        @BindView(R.id.llBtnDelete)
        LinearLayout llBtnDelete;

        public EmergencyNumberHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
