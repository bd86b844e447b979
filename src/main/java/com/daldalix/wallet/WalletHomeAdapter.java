/*
 * Lists wallet transactions from WalletResponse.Tansaction entries in a RecyclerView, one row per
 * entry in the order given. onCreateViewHolder inflates item_list_wallet_transection and binds the
 * row's views with ButterKnife. onBindViewHolder then chooses a credit or debit style from the
 * credit amount and fills in the title, date and remaining balance. Each amount is prefixed with
 * the currency string read from PreferenceManager.
 */
package com.daldalix.wallet;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.networkResponce.WalletResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;

import java.util.List;

public class WalletHomeAdapter extends RecyclerView.Adapter<WalletHomeAdapter.MyWalletHolder> {

    private final List<WalletResponse.Tansaction> tansactions;
    private final PreferenceManager preferenceManager;

    /**
     * The list is stored as given; getItemCount reads its size, so a null list throws as soon as
     * the RecyclerView asks for the count.
     */
    public WalletHomeAdapter(List<WalletResponse.Tansaction> tansactions) {
        this.tansactions = tansactions;
        // Uses the application instance from AppLevel as context, so the adapter needs no Context
        // argument.
        preferenceManager = new PreferenceManager(AppLevel.getInstance());
    }

    public static class MyWalletHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tran_title)
        TextView tv_tran_title;
        @BindView(R.id.tv_tran_date)
        TextView tv_tran_date;
        @BindView(R.id.tv_tran_amount)
        TextView tv_tran_amount;
        @BindView(R.id.tv_tran_remain_amount)
        TextView tv_tran_remain_amount;
        @BindView(R.id.iv_change)
        ImageView iv_change;


        public MyWalletHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return tansactions.size();
    }

    @Override
    @NonNull
    public MyWalletHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_wallet_transection, parent, false);
        MyWalletHolder mHolder = new MyWalletHolder(view);
        ButterKnife.bind(mHolder, view);
        return mHolder;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onBindViewHolder(@NonNull MyWalletHolder holder, int position) {

        // A row is a credit only if the credit amount is non-empty and parses to a positive float:
        // "12.5" is a credit, while null, "" and "0" all fall to the debit branch. A non-numeric
        // value makes parseFloat throw.
        if (tansactions.get(position).getCreditAmount() != null && tansactions.get(position).getCreditAmount().length() > 0 && Float.parseFloat(tansactions.get(position).getCreditAmount()) > 0) {
            // The text shown comes from getCreditAmountView, not from the string parsed above; for
            // example "+ " then currency "X" then "12.50" gives "+ X12.50".
            holder.tv_tran_amount.setText("+ " + preferenceManager.getKeyValueString(VariableBag.CURRENCY)+"" + tansactions.get(position).getCreditAmountView());
            holder.tv_tran_amount.setTextColor(ContextCompat.getColor(AppLevel.getInstance(), R.color.green_500));
            holder.tv_tran_title.setText(tansactions.get(position).getRemark());

            holder.iv_change.setImageResource(R.drawable.ic_arrow_downward);
            // Holders are recycled, so the rotation is reset here; otherwise a holder last used
            // for a debit row would keep its arrow turned 180 degrees.
            holder.iv_change.setRotation(0);
        } else {
            // Anything that is not a positive credit is shown as a debit using getDebitAmountView,
            // whatever the debit value is.
            holder.tv_tran_amount.setText("- " + preferenceManager.getKeyValueString(VariableBag.CURRENCY)+"" + tansactions.get(position).getDebitAmountView());
            holder.tv_tran_amount.setTextColor(ContextCompat.getColor(AppLevel.getInstance(),R.color.red_500));
            holder.tv_tran_title.setText(tansactions.get(position).getRemark());
            holder.iv_change.setImageResource(R.drawable.ic_arrow_downward);
            // rotated so the downward arrow points up for debits
            holder.iv_change.setRotation(180);
        }

        holder.tv_tran_date.setText(tansactions.get(position).getCreatedDate());

        // The balance after this transaction is written for every row, whether credit or debit,
        // with the same currency prefix.
        holder.tv_tran_remain_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY)+"" + tansactions.get(position).getAvlBalanceView() + "");
    }
}
