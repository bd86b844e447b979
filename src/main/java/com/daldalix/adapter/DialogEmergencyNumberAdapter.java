/*
 * Shows emergency contacts in a dialog list. Each row has the name in camel case, the number, the
 * relation in parentheses, and a delete icon that the constructor flag can hide. Delete taps go to
 * the EmergencyClick set through setEgUpInterFace, with the contact's emerId and row position.
 * updateData replaces the whole list and rebinds every row.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.helper.DialogEmergencyNumberHelper;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.List;

public class DialogEmergencyNumberAdapter extends RecyclerView.Adapter<DialogEmergencyNumberAdapter.EmergencyNumberHolder> {

    private List<DialogEmergencyNumberHelper> listDialog;
    private EmergencyClick emergencyClick;
    /**
     * When true, the delete icon is hidden on every row. Because it is a boxed Boolean, passing
     * null fails when the first row is bound.
     */
    private final Boolean hideDelete;
    Context context;

    public DialogEmergencyNumberAdapter(List<DialogEmergencyNumberHelper> listDialog,Context context,Boolean hidedelete) {
        this.listDialog = listDialog;
        this.context=context;
        hideDelete = hidedelete;
    }

    @Override
    public int getItemCount() {
        return listDialog.size();
    }

    @NonNull
    @Override
    public EmergencyNumberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_emergency_member, parent, false);
        EmergencyNumberHolder emergencyNumberHolder = new EmergencyNumberHolder(view);
        // Fills the @BindView fields; onBindViewHolder relies on them being non-null.
        ButterKnife.bind(emergencyNumberHolder, view);
        return emergencyNumberHolder;
    }

    public void setEgUpInterFace(EmergencyClick emergencyClick) {
        this.emergencyClick = emergencyClick;
    }

    public void updateData(List<DialogEmergencyNumberHelper> listDialog) {
        this.listDialog=listDialog;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull EmergencyNumberHolder holder, final int position) {

        holder.emergencyname.setText(Tools.toCamelCase(listDialog.get(position).emergencyName));
        holder.emergencynumber.setText(listDialog.get(position).emergencyNumber);
        // A relation of "Father" shows as "(Father)", and a null relation shows as "(null)".
        holder.emergencyrelation.setText("(" + listDialog.get(position).emergencyRelation + ")");
        // Visibility is set in both branches, so a recycled row never keeps a visibility from an
        // earlier bind.
        if(hideDelete){
            holder.iv_delete.setVisibility(View.GONE);
        }else{
            holder.iv_delete.setVisibility(View.VISIBLE);
        }

        // The listener is attached even when the icon is hidden. It uses the position captured at
        // this bind, and emergencyClick must be set before a tap.
        holder.iv_delete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                emergencyClick.delete(listDialog.get(position).emerId, position);

            }
        });
    }

    public class EmergencyNumberHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_emergencyname)
        TextView emergencyname;
        @BindView(R.id.textview_emergencynumber)
        TextView emergencynumber;
        @BindView(R.id.textview_emegencyrelation)
        TextView emergencyrelation;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public EmergencyNumberHolder(View view) {
            super(view);
        }
    }

    /**
     * This adapter calls delete with the tapped row's emerId and position.
     */
    public interface EmergencyClick {
        void click1(String productsID, String category, String created_by, int position, String status);

        void delete(String id, int position);
    }

}
