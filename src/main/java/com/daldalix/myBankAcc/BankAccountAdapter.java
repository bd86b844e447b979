/*
 * Shows the user's bank accounts as rows built entirely in code, one row per
 * BankAccResponse.ListData. onCreateViewHolder builds a weighted column with a larger title line
 * and a multi-line detail text, followed by share, edit and delete icons made by button, and
 * AccountHolder keeps those views. onBindViewHolder fills the two texts and replaces all four
 * click handlers for the current account. Every handler forwards the holder's position at click
 * time, together with the account captured at bind, to the RecyclerOnclickInterFace set through
 * setUp. Until that listener is set, clicks do nothing.
 */
package com.daldalix.myBankAcc;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.networkResponce.BankAccResponse;

import java.util.List;

/**
 * The user's bank accounts: bank and branch, holder, account number and IFSC, with share, edit
 * and delete buttons; a tap on the row opens the account.
 */
public class BankAccountAdapter extends RecyclerView.Adapter<BankAccountAdapter.AccountHolder> {

    private final Context context;
    /**
     * The caller's list, kept by reference. After it changes, the adapter must be notified so that
     * getAdapterPosition and the bound accounts stay in step.
     */
    private final List<BankAccResponse.ListData> accounts;
    /**
     * Null until setUp is called, and checked on every click rather than at bind time.
     */
    private RecyclerOnclickInterFace listener;

    public BankAccountAdapter(Context context, List<BankAccResponse.ListData> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @NonNull
    @Override
    public AccountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 8 dp in pixels, cut to an int by the cast; for example, density 3.0 gives 24 and 1.3125
        // gives 10.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        // setTextSize(float) takes sp, so the title follows the user's font-size setting.
        title.setTextSize(16);
        TextView detail = new TextView(context);
        texts.addView(title);
        texts.addView(detail);
        // Width 0 with weight 1 lets the text column take all the width the three icons leave.
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageView share = button(row, android.R.drawable.ic_menu_share, pad);
        ImageView edit = button(row, android.R.drawable.ic_menu_edit, pad);
        ImageView delete = button(row, android.R.drawable.ic_menu_delete, pad);
        return new AccountHolder(row, title, detail, share, edit, delete);
    }

    /**
     * Creates a padded icon from a framework drawable, appends it to the row and returns it, so
     * onCreateViewHolder can hand it to AccountHolder.
     */
    private ImageView button(LinearLayout row, int drawable, int pad) {
        ImageView button = new ImageView(context);
        button.setImageResource(drawable);
        button.setPadding(pad, pad, pad, pad);
        row.addView(button);
        return button;
    }

    @Override
    public void onBindViewHolder(@NonNull AccountHolder holder, int position) {
        BankAccResponse.ListData account = accounts.get(position);
        // Only a null branch drops the " - " suffix; any other branch value is appended after the
        // dash.
        holder.title.setText(account.getBankName() + (account.getBankBranch() != null ? " - " + account.getBankBranch() : ""));
        // Holder, account number and IFSC code appear as three lines of one TextView, in that
        // order.
        holder.detail.setText(account.getAccountHolder() + "\n" + account.getAccountNumber() + "\n" + account.getIfscCode());
        // getAdapterPosition is read when the click happens, not captured at bind, so it reflects
        // moves and removals since binding. It can be RecyclerView.NO_POSITION (-1) while a layout
        // change is pending. The account passed alongside is always the object captured at this
        // bind.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClick(holder.getAdapterPosition(), account);
            }
        });
        // Share, edit and delete follow the same pattern as the row click: a null check, then the
        // click-time position and the bound account.
        holder.share.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShareClick(holder.getAdapterPosition(), account);
            }
        });
        holder.edit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditClick(holder.getAdapterPosition(), account);
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(holder.getAdapterPosition(), account);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return accounts == null ? 0 : accounts.size();
    }

    /**
     * Replaces any earlier listener; null turns all four actions back into no-ops.
     */
    public void setUp(RecyclerOnclickInterFace listener) {
        this.listener = listener;
    }

    /**
     * One callback per row action. Each receives the click-time adapter position and the account
     * bound to that row.
     */
    public interface RecyclerOnclickInterFace {
        void onEditClick(int position, BankAccResponse.ListData noteData);

        void onDeleteClick(int position, BankAccResponse.ListData noteData);

        void onShareClick(int position, BankAccResponse.ListData noteData);

        void onViewClick(int position, BankAccResponse.ListData noteData);
    }

    /**
     * Holds direct references to the five views that change per account, so binding never searches
     * the row's hierarchy.
     */
    static class AccountHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;
        final ImageView share;
        final ImageView edit;
        final ImageView delete;

        AccountHolder(@NonNull View itemView, TextView title, TextView detail, ImageView share, ImageView edit, ImageView delete) {
            super(itemView);
            this.title = title;
            this.detail = detail;
            this.share = share;
            this.edit = edit;
            this.delete = delete;
        }
    }
}
