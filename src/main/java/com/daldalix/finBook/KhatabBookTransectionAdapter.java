/*
 * Lists one customer's khata entries in rows built entirely in code, with no layout file. Each row
 * has a date-and-remark column taking half the width and two amount columns taking a quarter each.
 * The currency prefix is read once from preferences when the adapter is created, so a later change
 * to that setting shows only in a new adapter. Row clicks go to the TransactionClick set through
 * setUpInterface.
 */
package com.daldalix.finBook;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.networkResponce.KhataTransactionResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;

import java.util.List;

/**
 * The entries of one customer's khata: date and remark, with what the user got (debit, green)
 * and gave (credit, red). A tap opens the entry.
 */
public class KhatabBookTransectionAdapter extends RecyclerView.Adapter<KhatabBookTransectionAdapter.EntryHolder> {

    private final Context context;
    private final List<KhataTransactionResponse.Tansaction> entries;
    private final String currency;
    private TransactionClick transactionClick;

    public KhatabBookTransectionAdapter(Context context, List<KhataTransactionResponse.Tansaction> entries) {
        this.context = context;
        this.entries = entries;
        this.currency = new PreferenceManager(context).getKeyValueString(VariableBag.CURRENCY);
    }

    @NonNull
    @Override
    public EntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 8 dp converted to pixels with the display density; at density 2.0 the padding is 16 px
        // on each side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView info = new TextView(context);
        // Width 0 with weights 2, 1 and 1 splits the row by weight: half for the date and remark,
        // a quarter for each amount.
        row.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
        TextView got = new TextView(context);
        got.setTextColor(Color.rgb(0x2E, 0x7D, 0x32));
        got.setGravity(Gravity.END);
        row.addView(got, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView gave = new TextView(context);
        gave.setTextColor(Color.rgb(0xC6, 0x28, 0x28));
        gave.setGravity(Gravity.END);
        row.addView(gave, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return new EntryHolder(row, info, got, gave);
    }

    @Override
    public void onBindViewHolder(@NonNull EntryHolder holder, int position) {
        KhataTransactionResponse.Tansaction entry = entries.get(position);
        String remark = entry.getRemark();
        // The remark goes on a second line only when it is non-null and non-empty; otherwise only
        // the date shows.
        holder.info.setText(entry.getMsgDateView() + (remark != null && !remark.isEmpty() ? "\n" + remark : ""));
        holder.got.setText(amount(entry.getDebitAmount()));
        holder.gave.setText(amount(entry.getCreditAmount()));
        // The listener is looked up at click time, so setUpInterface may be called after rows are
        // bound. The position is also read at click time and can be RecyclerView.NO_POSITION (-1)
        // if the row is no longer in the adapter.
        holder.itemView.setOnClickListener(v -> {
            if (transactionClick != null) {
                transactionClick.click(entry, holder.getAdapterPosition());
            }
        });
    }

    private String amount(String value) {
        // An amount is blank when it is null, empty, or all zeros with an optional all-zero
        // fraction: "0" and "0.00" give blank, while "0.50" and "150" get the currency prefix.
        return value == null || value.isEmpty() || value.matches("0+(\\.0+)?") ? "" : currency + value;
    }

    @Override
    public int getItemCount() {
        // A null list shows as no rows.
        return entries == null ? 0 : entries.size();
    }

    public void setUpInterface(TransactionClick transactionClick) {
        this.transactionClick = transactionClick;
    }

    public interface TransactionClick {
        void click(KhataTransactionResponse.Tansaction khataTansection, int position);
    }

    static class EntryHolder extends RecyclerView.ViewHolder {
        final TextView info;
        final TextView got;
        final TextView gave;

        EntryHolder(@NonNull LinearLayout itemView, TextView info, TextView got, TextView gave) {
            super(itemView);
            this.info = info;
            this.got = got;
            this.gave = gave;
        }
    }
}
