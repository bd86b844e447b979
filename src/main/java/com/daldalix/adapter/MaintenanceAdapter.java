/*
 * Lists maintenance bills from one MaintenanceResponse, one row per entry of its maintenance list.
 * Each row shows the bill name, its creation date and an amount prefixed with the stored currency
 * symbol. The amount colour and the status badge are chosen from the entry's receive status code.
 * Every call reads the entry straight from the response by position, so the list must not change
 * size unless the adapter is told. Tapping a row passes that entry to MaintenanceInvoice as a
 * Serializable extra under "maintenanceData".
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.Maintenance.MaintenanceInvoice;
import com.daldalix.R;
import com.daldalix.networkResponce.MaintenanceResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

public class MaintenanceAdapter extends RecyclerView.Adapter<MaintenanceAdapter.ViewHolder> {

    private final Context context;
    /**
     * Created once from the context; it supplies the currency symbol that every bind reads.
     */
    private final PreferenceManager preferenceManager;
    /**
     * Kept as the caller passed it; getItemCount and each bind call getMaintenance() on it again
     * rather than caching the list.
     */
    private final MaintenanceResponse maintenanceResponse;

    public MaintenanceAdapter(Context context, MaintenanceResponse maintenanceResponse) {
        this.context = context;
        this.maintenanceResponse = maintenanceResponse;
        preferenceManager = new PreferenceManager(context);
    }


    @Override
    public int getItemCount() {
        // The row count is the size of the response's maintenance list, read fresh on each call.
        return maintenanceResponse.getMaintenance().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. A holder is then only rebound
        // at the position it was created for, so views the binding below leaves untouched keep
        // that same row's state.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same raw_bills layout; the type only keeps holders apart.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_bills, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.BillName.setTextWithMarquee(maintenanceResponse.getMaintenance().get(position).getMaintenanceName());
        holder.BillDate.setText(maintenanceResponse.getMaintenance().get(position).getCreatedDate());
        // Default amount text is the currency symbol, two spaces, then the amount passed through
        // Tools.getFormattedAmount. The status "2" branch below replaces it.
        holder.BillAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + "  " + Tools.getFormattedAmount(maintenanceResponse.getMaintenance().get(position).getMaintenanceAmount()));

        // "0" = unpaid, "2" = partially paid, anything else = paid
        if (maintenanceResponse.getMaintenance().get(position).getReceiveMaintenanceStatus().equalsIgnoreCase("0")) {
            holder.BillAmount.setTextColor(context.getResources().getColor(R.color.red_400));
            holder.bill_status.setVisibility(View.VISIBLE);
            holder.bill_status.setText("" + maintenanceResponse.getMaintenance().get(position).getReceive_maintenance_status_view());
            holder.bill_status.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_red));

            // The offer line is shown only for unpaid bills whose offer message is non-null and
            // not blank after trimming; the other branches do not set bill_Dis.
            if (maintenanceResponse.getMaintenance().get(position).getOffer_message() != null) {
                if (!maintenanceResponse.getMaintenance().get(position).getOffer_message().trim().equalsIgnoreCase("")) {
                    holder.bill_Dis.setVisibility(View.VISIBLE);
                    holder.bill_Dis.setTextWithMarquee("" + maintenanceResponse.getMaintenance().get(position).getOffer_message().trim());
                }
            }
        } else if (maintenanceResponse.getMaintenance().get(position).getReceiveMaintenanceStatus().equalsIgnoreCase("2")) {
            holder.BillAmount.setTextColor(context.getResources().getColor(R.color.pink));
            holder.bill_status.setVisibility(View.VISIBLE);
            holder.bill_status.setText("" + maintenanceResponse.getMaintenance().get(position).getReceive_maintenance_status_view());
            holder.bill_status.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_pink));
            // Partially paid rows replace the formatted total with the partial amount as received,
            // unformatted, behind the same currency prefix.
            holder.BillAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + "  " + maintenanceResponse.getMaintenance().get(position).getPartial_amount());
        } else {
            // Any status other than "0" or "2", compared ignoring case, ends up here with green
            // styling.
            holder.BillAmount.setTextColor(context.getResources().getColor(R.color.green_400));
            holder.bill_status.setVisibility(View.VISIBLE);
            holder.bill_status.setText("" + maintenanceResponse.getMaintenance().get(position).getReceive_maintenance_status_view());
            holder.bill_status.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_green));
        }

        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, MaintenanceInvoice.class);
                Bundle bundle = new Bundle();
                // The whole entry goes into the bundle as a Serializable, picked by the position
                // captured when this row was bound.
                bundle.putSerializable("maintenanceData", maintenanceResponse.getMaintenance().get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }


    /**
     * Looks up the row's views once per inflated row, so binding only sets text, colour,
     * background and visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout linearBill;
        FincasysTextView BillName, BillDate, BillAmount;
        FincasysTextView bill_status, bill_Dis;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            BillName = itemView.findViewById(R.id.bill_Name);
            BillDate = itemView.findViewById(R.id.bill_Date);
            BillAmount = itemView.findViewById(R.id.bill_Amount);
            bill_status = itemView.findViewById(R.id.bill_status);
            bill_Dis = itemView.findViewById(R.id.bill_Dis);
            linearBill = itemView.findViewById(R.id.linBill);

        }
    }


}
