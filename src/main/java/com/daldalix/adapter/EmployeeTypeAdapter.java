/*
 * Shows a list of employee types as radio-button rows. A row is checked when its name equals the
 * stored selected name, ignoring case and outer spaces; the selected index plays no part in this.
 * A click records the row's position and passes its name, position and id to the listener. The
 * click itself neither changes the selected name nor redraws rows, so a check mark moves only
 * after the caller calls selectedItem. updateSearch swaps in a new list and redraws every row.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.selectsociety.EmployeeTypeHelper;

import java.util.List;

public class EmployeeTypeAdapter extends RecyclerView.Adapter<EmployeeTypeAdapter.EmpTypeListViewHolder> {

    private final Context context;
    private List<EmployeeTypeHelper> EmpTypeHelpers;

    /**
     * Listener for this adapter instance only. Setting it replaces the previous listener of this
     * adapter.
     */
    private EmpTypeSingleClickListener sClickListener;
    private int sSelected;
    /**
     * Name matched against each row at bind time; null or blank leaves every row unchecked.
     */
    private String selecTexted;


    public EmployeeTypeAdapter(Context context, List<EmployeeTypeHelper> EmpTypeHelpers, int selected, String selectedName) {
        this.context = context;
        this.EmpTypeHelpers = EmpTypeHelpers;
        this.sSelected = selected;
        this.selecTexted = selectedName;
    }

    @Override
    @NonNull
    public EmpTypeListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.emp_type_list_raw, parent, false);
        EmpTypeListViewHolder mViewHolder = new EmpTypeListViewHolder(itemView);
        // The radio button is looked up once per holder here, so each later bind reuses it without
        // searching the row.
        mViewHolder.selectEmpTypeRb = itemView.findViewById(R.id.select_emp_type_rb);
        return mViewHolder;
    }

    /**
     * Any exception from the list lookup or from the listener is caught and printed, so a failing
     * click does nothing visible.
     */
    private void onItemClick(int position, View view) {
        try {
            sSelected = position;
            if (sClickListener != null) {
                sClickListener.onItemClickListener(EmpTypeHelpers.get(position).name, position, EmpTypeHelpers.get(position).id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return (EmpTypeHelpers.size());
    }

    /**
     * Rebinds every row, so each row whose name matches becomes checked; if two rows share a name,
     * both are checked.
     */
    public void selectedItem(String selecTexted) {
        this.selecTexted = selecTexted;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(EmpTypeSingleClickListener clickListener) {
        this.sClickListener = clickListener;
    }

    public void updateSearch(List<EmployeeTypeHelper> EmpTypeHelpers) {
        this.EmpTypeHelpers = EmpTypeHelpers;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull EmpTypeListViewHolder holder, int position) {
        holder.selectEmpTypeRb.setText(EmpTypeHelpers.get(position).name);
        // Example: a selected name of " Manager " trims to "Manager" and checks a row named
        // "manager".
        holder.selectEmpTypeRb.setChecked(selecTexted != null && selecTexted.trim().length() > 0 && selecTexted.trim().equalsIgnoreCase(EmpTypeHelpers.get(position).name));
        // The lambda keeps this bind's position; updateSearch and selectedItem rebind every row,
        // which refreshes it.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    public class EmpTypeListViewHolder extends RecyclerView.ViewHolder {
        public RadioButton selectEmpTypeRb;

        public EmpTypeListViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface EmpTypeSingleClickListener {
        void onItemClickListener(String name, int position, int id);
    }
}
