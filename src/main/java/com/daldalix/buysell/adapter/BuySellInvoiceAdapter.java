/*
 * Lists buy/sell plans with their post usage and dates, and lets the user open each plan's
 * invoice. onCreateViewHolder inflates an invoice row, and the holder binds its own views through
 * ButterKnife in its constructor. onBindViewHolder then writes plan data and labels read from
 * PreferenceManager. Tapping the invoice button shows an InvoiceFragment for that plan's invoice
 * URL, which needs the adapter's context to be an AppCompatActivity.
 */
package com.daldalix.buysell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.buysell.response.BuySellPlanResponse;
import com.daldalix.fragment.InvoiceFragment;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;

import java.util.List;

public class BuySellInvoiceAdapter extends RecyclerView.Adapter<BuySellInvoiceAdapter.BuySelViewHolder> {

    /**
     * Held by reference, not copied; count and binding read it directly.
     */
    List<BuySellPlanResponse.BuySellPlan> buySellPlans;
    Context context;
    PreferenceManager preferenceManager;

    public BuySellInvoiceAdapter(List<BuySellPlanResponse.BuySellPlan> buySellPlans, Context context) {
        this.buySellPlans = buySellPlans;
        this.context = context;
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return buySellPlans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BuySelViewHolder holder, int position) {
        // Fetched once and captured by the click listener below, so a tap opens the invoice of the
        // plan bound to this row.
        BuySellPlanResponse.BuySellPlan buySellPlan = buySellPlans.get(position);
        holder.plan_name.setText(buySellPlan.getPlanName());

        // The titles are read from PreferenceManager by key on every bind.
        holder.txt_total_post.setText(preferenceManager.getJSONKeyStringObject("total_post"));
        holder.txt_used_post.setText(preferenceManager.getJSONKeyStringObject("used_post"));
        holder.txt_bookinge_date_title.setText(preferenceManager.getJSONKeyStringObject("start_date"));
        holder.txt_expire_date_title.setText(preferenceManager.getJSONKeyStringObject("end_date"));
        holder.txt_amount_title.setText(preferenceManager.getJSONKeyStringObject("amount"));

        // The amount reads as the stored currency prefix, a space, then the plan amount.
        holder.txt_plan_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + buySellPlan.getPlanAmount());
        holder.txt_value_total_post.setText(buySellPlan.getNoOfPostCount());
        holder.txt_value_used_post.setText(buySellPlan.getNoOfPostUsedCount());
        holder.txt_booking_date.setText(buySellPlan.getTransection_date());
        holder.txt_expire_date.setText(buySellPlan.getPlan_expire_date());


        // The listener is replaced on each bind, so a recycled row always points at its current
        // plan.
        holder.btn_invoice.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The cast throws ClassCastException unless context is an AppCompatActivity;
                // "invoiceDialog" is the tag under which the activity's fragment manager holds the
                // dialog.
                InvoiceFragment webViewDialog = new InvoiceFragment(buySellPlan.getInvoice_url());
                webViewDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "invoiceDialog");
            }
        });

    }

    @NonNull
    @Override
    public BuySelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, leaving RecyclerView to add the row.
        View view = LayoutInflater.from(context).inflate(R.layout.iteam_buy_sell_invoice, parent, false);
        return new BuySelViewHolder(view);
    }

    /**
     * Unlike the static holder in AllBuySellAdapter, this is an inner class that binds its own
     * fields when constructed.
     */
    public class BuySelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_invoice)
        Button btn_invoice;
        @BindView(R.id.plan_name)
        FincasysTextView plan_name;
        @BindView(R.id.txt_total_post)
        FincasysTextView txt_total_post;
        @BindView(R.id.txt_value_total_post)
        FincasysTextView txt_value_total_post;
        @BindView(R.id.txt_used_post)
        FincasysTextView txt_used_post;
        @BindView(R.id.txt_value_used_post)
        FincasysTextView txt_value_used_post;
        @BindView(R.id.txt_bookinge_date_title)
        FincasysTextView txt_bookinge_date_title;
        @BindView(R.id.txt_booking_date)
        FincasysTextView txt_booking_date;
        @BindView(R.id.txt_expire_date_title)
        FincasysTextView txt_expire_date_title;
        @BindView(R.id.txt_expire_date)
        FincasysTextView txt_expire_date;

        @BindView(R.id.txt_amount_title)
        FincasysTextView txt_amount_title;
        @BindView(R.id.txt_plan_amount)
        FincasysTextView txt_plan_amount;

        public BuySelViewHolder(@NonNull View itemView) {
            super(itemView);
            // Runs BuySellInvoiceAdapter$BuySelViewHolder_ViewBinding, so every field is set
            // before onBindViewHolder reads it.
            ButterKnife.bind(this,itemView);
        }
    }
}
