/*
 * Shows a khata report as a RecyclerView list with one row per transaction from a
 * KhataReportResponse. Each row shows the customer name, the date, and the debit and credit
 * amounts, each prefixed by the stored currency symbol. Only the row at position 0 shows a header
 * block with the entry count and the report's total debit and credit. The header labels on every
 * row come from stored JSON strings read through PreferenceManager. Holders are bound through
 * ButterKnife when created, and the response passed to the constructor is read on every count and
 * bind, so its transaction list must be non-null.
 */
package com.daldalix.finBook;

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

import com.daldalix.R;
import com.daldalix.networkResponce.KhataReportResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;

public class KhtaReportAdapter extends RecyclerView.Adapter<KhtaReportAdapter.MyHolder> {
    /**
     * Read directly on every count and bind, so changes to its list appear only after the adapter
     * is notified.
     */
    private final KhataReportResponse tansactions;
    private final Context context;
    private final PreferenceManager preferenceManager;


    public KhtaReportAdapter(Context ct, KhataReportResponse transactions) {
        this.context = ct;
        this.tansactions = transactions;
        this.preferenceManager = new PreferenceManager(ct);
    }

    @Override
    public int getItemCount() {
        return tansactions.getTansaction().size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_khata_book_transection, parent, false);
        final MyHolder holder = new MyHolder(v);
        // Fills the holder's @BindView fields from v; without this step every TextView field stays
        // null and onBindViewHolder throws.
        ButterKnife.bind(holder, v);
        return holder;
    }

    @SuppressLint({"NonConstantResourceId"})
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Holders are recycled, so header visibility is set on both branches. Otherwise a holder
        // that once showed position 0 would keep the header when reused further down the list.
        if (position == 0) {
            holder.tv_entry.setText(tansactions.getTansaction().size() + " Entries");
            // "Got" shows the debit total and "gave" shows the credit total, the same pairing used
            // per row below. The empty string only forces string concatenation; for example, a
            // stored symbol "$" and a total of "250" give "$250".
            holder.tv_got_total.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + "" + tansactions.getTotalDebitAmount());
            holder.tv_gave_total.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + "" + tansactions.getTotalCreditAmount());
            holder.lin_top.setVisibility(View.VISIBLE);
        } else {
            holder.lin_top.setVisibility(View.GONE);
        }
        // These labels are set on every row, even when the header is hidden, because the header
        // views exist in every item layout.
        holder.tvTotal.setText(preferenceManager.getJSONKeyStringObject("total"));
        holder.you_gave.setText(preferenceManager.getJSONKeyStringObject("you_gave"));
        holder.you_got.setText(preferenceManager.getJSONKeyStringObject("you_got"));

        holder.tv_c_name.setText(tansactions.getTansaction().get(position).getCustomerName());
        holder.tv_date.setText(tansactions.getTansaction().get(position).getCreatedDate());
        holder.tv_got.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + "" + tansactions.getTansaction().get(position).getDebitAmount());
        holder.tv_gave.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + "" + tansactions.getTansaction().get(position).getCreditAmount());
    }


    /**
     * The view fields are package-private so the binding class in this package can assign and
     * clear them.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_c_name)
        TextView tv_c_name;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_gave)
        TextView tv_gave;
        @BindView(R.id.tv_got)
        TextView tv_got;


        @BindView(R.id.tv_gave_total)
        TextView tv_gave_total;
        @BindView(R.id.tv_got_total)
        TextView tv_got_total;
        @BindView(R.id.tv_entry)
        TextView tv_entry;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.you_gave)
        TextView you_gave;
        @BindView(R.id.you_got)
        TextView you_got;
        @BindView(R.id.lin_top)
        LinearLayout lin_top;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

}
