/*
 * Lists received payments from the first balance sheet of a BalanceSheetRecodeResponse, one row
 * per entry in its receive-maintenance list. Each entry's type code chooses the title suffix and
 * which date and amount fields are shown. onCreateViewHolder finds the row views and keeps four of
 * them in the holder. upDateData replaces the whole response and redraws. Every access goes
 * through getBalancesheet().get(0), so the response must contain at least one balance sheet whose
 * list is non-null.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.BalanceSheetRecodeResponse;

public class TranscationAdapter extends RecyclerView.Adapter<TranscationAdapter.TransactionViewHolder> {

    private final Context context;
    /**
     * The whole response is held, not just the list. Each count and bind re-reads it through the
     * first sheet, and upDateData replaces it.
     */
    private BalanceSheetRecodeResponse balanceSheetRecodeResponce;


    @Override
    public int getItemCount() {

        // The row count is the size of the first sheet's list only. Entries in any later sheets
        // are never shown.
        return balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().size();
    }

    public TranscationAdapter(Context context, BalanceSheetRecodeResponse
            receiveData) {
        this.context = context;
        this.balanceSheetRecodeResponce = receiveData;

    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing false lets RecyclerView attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_transactions, parent, false);
        TransactionViewHolder myHolder = new TransactionViewHolder(view);


        TextView CreatedBy = view.findViewById(R.id.CreatedBy);
        // The four text views are found once here and stored in the holder, so binding does not
        // search the layout again.
        myHolder.BillName = view.findViewById(R.id.Bill_name);
        myHolder.BillDate = view.findViewById(R.id.txtv_date);
        TextView Transaction = view.findViewById(R.id.txtTransction);
        // amount is the view with id linpaid and is filled with setText, so that view must be a
        // TextView.
        myHolder.amount = view.findViewById(R.id.linpaid);
        myHolder.BillPayerName = view.findViewById(R.id.txtpayername);

        LinearLayout linearLayout=view.findViewById(R.id.lintransaction);


        return myHolder;
    }
    public void upDateData(BalanceSheetRecodeResponse balanceSheetRecodeResponce){
        this.balanceSheetRecodeResponce =balanceSheetRecodeResponce;
        notifyDataSetChanged();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        // The type code must be non-null, because equalsIgnoreCase is called on it below.
        String setdataType = balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getType();

        // Code "b" (any case) is a bill, and only this branch reads the bill payment date and bill
        // amount. For example, type "B" with income_for "Water" shows the title "Water - (Bill)".
        if (setdataType.equalsIgnoreCase("b")) {

            holder.BillName.setText(balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getIncome_for()+" - (Bill)");
            holder.BillDate.setText(balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getBillPaymentDate());
            holder.amount.setText(balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getBillAmount());
            // Every branch shows the entry's block name as the payer.
            holder.BillPayerName.setText("Paid by :" + balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getBlock_name());


       }else if (setdataType.equalsIgnoreCase("f")) {

            // Code "f" is a facility payment and reads the received date and received amount.
            holder.BillName.setText(balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getIncome_for()+" - (Facility)");
            holder.BillDate.setText(balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getReceiveMaintenanceDate());
            holder.amount.setText(balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getReceivedAmount());
            holder.BillPayerName.setText("Paid by :" + balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getBlock_name());

        } else if (setdataType.equalsIgnoreCase("e")) {

            // Code "e" is extra income and reads the same received fields as a facility payment.
            holder.BillName.setText(balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getIncome_for()+" - (Extra income)");
            holder.BillDate.setText(balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getReceiveMaintenanceDate());
            holder.amount.setText(balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getReceivedAmount());
            holder.BillPayerName.setText("Paid by :" + balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getBlock_name());

        } else {
            // Any other code, including an empty one, is shown as maintenance with the received
            // date and amount.
            holder.BillName.setText(balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getIncome_for()+" - (Maintananace)");
            holder.BillDate.setText(balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getReceiveMaintenanceDate());
            holder.amount.setText(balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getReceivedAmount());
            holder.BillPayerName.setText("Paid by :" + balanceSheetRecodeResponce.getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(position).getBlock_name());

        }
    }

    /**
     * The constructor sets none of these fields. onCreateViewHolder fills them right after
     * creating the holder.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public TextView BillName;
        public TextView BillPayerName;
        public TextView amount;
        public TextView BillDate;

        public TransactionViewHolder(View view) {
            super(view);
        }
    }

}
