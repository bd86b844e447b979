/*
 * Binds each receipt of a maintenance bill into a row inflated from item_maintenance_receipt. The
 * currency prefix is read from preferences once, when the adapter is built, so a later change to
 * it shows only in a new adapter. A row whose receipt has a non-empty URL opens that URL with an
 * ACTION_VIEW intent when tapped; other rows are not clickable.
 */
package com.daldalix.Maintenance;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.MaintenanceDetailsResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;

import java.util.List;

/**
 * The payments made against a maintenance bill: receipt number, date, mode and amount. A receipt
 * with a document opens it.
 */
public class MaintenancePaidReciptAdapter extends RecyclerView.Adapter<MaintenancePaidReciptAdapter.ReceiptHolder> {

    private final Context context;
    private final List<MaintenanceDetailsResponse.Receipt> list;
    /**
     * Empty string when no currency is stored, so amounts never start with the text "null".
     */
    private final String currency;

    public MaintenancePaidReciptAdapter(Context context, List<MaintenanceDetailsResponse.Receipt> list) {
        this.context = context;
        this.list = list;
        String stored = new PreferenceManager(context).getKeyValueString(VariableBag.CURRENCY);
        this.currency = stored == null ? "" : stored;
    }

    @NonNull
    @Override
    public ReceiptHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReceiptHolder(LayoutInflater.from(context).inflate(R.layout.item_maintenance_receipt, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReceiptHolder holder, int position) {
        MaintenanceDetailsResponse.Receipt receipt = list.get(position);
        holder.tvReceiptNo.setText(receipt.getReceiptNo());
        holder.tvReceiptDate.setText(receipt.getPaidDate());
        holder.tvReceiptMode.setText(receipt.getPaymentMode());
        // With a stored currency "Rs " and a paid amount "500", the row shows "Rs 500".
        holder.tvReceiptAmount.setText(currency + receipt.getPaidAmount());
        String url = receipt.getReceiptUrl();
        // Holders are recycled, so the listener is set or cleared on every bind; without clearing,
        // a row with no URL could keep the listener of an earlier receipt.
        holder.itemView.setOnClickListener(url == null || url.isEmpty() ? null
                : v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the data arrives.
        return list == null ? 0 : list.size();
    }

    static class ReceiptHolder extends RecyclerView.ViewHolder {
        final TextView tvReceiptNo;
        final TextView tvReceiptDate;
        final TextView tvReceiptMode;
        final TextView tvReceiptAmount;

        ReceiptHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on each bind.
            tvReceiptNo = itemView.findViewById(R.id.tvReceiptNo);
            tvReceiptDate = itemView.findViewById(R.id.tvReceiptDate);
            tvReceiptMode = itemView.findViewById(R.id.tvReceiptMode);
            tvReceiptAmount = itemView.findViewById(R.id.tvReceiptAmount);
        }
    }
}
