/*
 * Shows balance sheet entries from a BalanceSheetCatResponse as rows with name, file name,
 * creator, and a day, month and year split from the created date, with label text read from
 * PreferenceManager. Tapping a row opens the entry's PDF link. Word and PDF links go to an
 * external viewer with a matching MIME type, and any other link opens an InvoiceFragment dialog.
 * Failures fall back to a plain view intent. UpDateData replaces the whole response and redraws
 * all rows.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.fragment.InvoiceFragment;
import com.daldalix.networkResponce.BalanceSheetCatResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

public class BalancesheetAdapter extends RecyclerView.Adapter<BalancesheetAdapter.BalancesheetViewHolder> {

    private final Context context;
    private BalanceSheetCatResponse balanceSheetCatResponce;
    private BalanceSheetInterFace balanceSheetInterFace;
    /**
     * Holds the label text looked up by key on every bind.
     */
    PreferenceManager preferenceManager;

    public BalancesheetAdapter(Context context, BalanceSheetCatResponse balanceSheetCatResponce) {
        this.context = context;
        this.balanceSheetCatResponce = balanceSheetCatResponce;
        preferenceManager = new PreferenceManager(context);
    }

    public void UpDateData(BalanceSheetCatResponse balanceSheetCatResponce) {
        this.balanceSheetCatResponce = balanceSheetCatResponce;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // getBalancesheet() must return a non-null list; an empty list shows no rows.
        return balanceSheetCatResponce.getBalancesheet().size();
    }

    @NonNull
    @Override
    public BalancesheetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_balancesheet, parent, false);
        return new BalancesheetViewHolder(view);
    }

    public interface BalanceSheetInterFace {
        void Click(String url, int id, String title);
    }

    public void setUpInterFace(BalanceSheetInterFace billInterFace) {
        this.balanceSheetInterFace = billInterFace;
    }

    public void updateData() {
    }

    @Override
    public void onBindViewHolder(@NonNull BalancesheetViewHolder holder, int position) {

        // Appending "" makes a null name or creator reach Tools.capitalize as the text "null"
        // rather than as null.
        holder.BillName.setText(Tools.capitalize(balanceSheetCatResponce.getBalancesheet().get(position).getBalancesheetName() + ""));
        holder.tvFileName.setText(balanceSheetCatResponce.getBalancesheet().get(position).getFileName());
        holder.tvCreatedBy.setText(Tools.capitalize(balanceSheetCatResponce.getBalancesheet().get(position).getCreatedBy() + ""));
        // Each label is the stored string followed by " : ", so a stored "Created By" shows as
        // "Created By : ".
        holder.tvBalanceSheetCreatedBy.setText(new StringBuilder().append(preferenceManager.getString("created_by")).append(" : ").toString());
        holder.tvBalanceSheetFileName.setText(new StringBuilder().append(preferenceManager.getString("balance_sheet_file")).append(" : ").toString());
        // The three date fields are cleared first, so a null created date leaves them empty.
        holder.tv_date.setText("");
        holder.tv_month.setText("");
        holder.tv_year.setText("");
        if (balanceSheetCatResponce.getBalancesheet().get(position).getCreatedDate() != null) {
            try {
                // The date is split on spaces into day, month and year, so "A B C" puts A, B and C
                // in the three fields. With "A B" the day and month are set, then reading the
                // third part throws and is caught, and the year stays empty.
                String[] date = balanceSheetCatResponce.getBalancesheet().get(position).getCreatedDate().split(" ");
                holder.tv_date.setText(date[0]);
                holder.tv_month.setText(date[1]);
                holder.tv_year.setText(date[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                try {
                    // The link is passed raw for the extension checks and parsed as a Uri for the
                    // intent. If openFile throws, for example when the context is not a
                    // DashBoardActivity in the dialog branch, the catch retries with a plain
                    // ACTION_VIEW intent on the same link.
                    openFile(context, balanceSheetCatResponce.getBalancesheet().get(position).getBalanceSheetPDF(), Uri.parse(balanceSheetCatResponce.getBalancesheet().get(position).getBalanceSheetPDF()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(balanceSheetCatResponce.getBalancesheet().get(position).getBalanceSheetPDF()));
                    context.startActivity(browserIntent);
                }
            }
        });
    }

    /**
     * Chooses the viewer by substring match on the URL: ".doc" first, then ".pdf", else the in-app
     * dialog.
     */
    private void openFile(Context context, String url, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (url.contains(".doc") || url.contains(".docx")) {
            // Word document
            intent.setDataAndType(uri, "application/msword");
            try {
                // NEW_TASK lets the activity start even when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(browserIntent);
            }

        } else if (url.contains(".pdf")) {
            // PDF file
            intent.setDataAndType(uri, "application/pdf");
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(browserIntent);
            }

        } else {
            // This branch casts the context to DashBoardActivity to reach its fragment manager;
            // any other context throws ClassCastException.
            new InvoiceFragment(url).show(((DashBoardActivity)context).getSupportFragmentManager(), "invoiceDialog");

        }


    }

    /**
     * Every row view is looked up by id once in the constructor, so onBindViewHolder only sets
     * text and listeners.
     */
    public class BalancesheetViewHolder extends RecyclerView.ViewHolder {
        FincasysTextView BillName;
        LinearLayout linearBill;
        FincasysTextView tv_month;
        FincasysTextView tv_date;
        FincasysTextView tv_year;
        FincasysTextView tvCreatedBy;
        FincasysTextView tvFileName;
        FincasysTextView tvBalanceSheetCreatedBy, tvBalanceSheetFileName;


        public BalancesheetViewHolder(@NonNull View itemView) {
            super(itemView);
            BillName = itemView.findViewById(R.id.txt_Mainbalance);
            linearBill = itemView.findViewById(R.id.linBalancesheet);
            tv_year = itemView.findViewById(R.id.tv_year);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_month = itemView.findViewById(R.id.tv_month);
            tvCreatedBy = itemView.findViewById(R.id.tvCreatedBy);
            tvFileName = itemView.findViewById(R.id.tvFileName);
            tvBalanceSheetCreatedBy = itemView.findViewById(R.id.tvBalanceSheetCreatedBy);
            tvBalanceSheetFileName = itemView.findViewById(R.id.tvBalanceSheetFileName);
        }
    }
}
