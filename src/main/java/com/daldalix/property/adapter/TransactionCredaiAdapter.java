/*
 * Lists credit-point transactions and marks each one as a gain or a spend by its transaction type.
 * The list comes from the constructor or from updateData, which swaps the reference and redraws
 * every row. onCreateViewHolder inflates the row, and the holder's constructor calls
 * ButterKnife.bind, which fills its annotated fields through the view_all_plans_ViewBinding class.
 * onBindViewHolder then sets the sign, text color and arrow icon by type and copies the plan name,
 * date and description.
 */
package com.daldalix.property.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.property.response.PropertyPointsResponse;
import com.daldalix.utils.FincasysTextView;

import java.util.List;

public class TransactionCredaiAdapter extends RecyclerView.Adapter<TransactionCredaiAdapter.view_all_plans> {
    Context context;
    LayoutInflater layoutInflater;
    List<PropertyPointsResponse.Transaction> transactionsList;
    boolean isViewAll;
    String transactionType;

    public TransactionCredaiAdapter(Context context, List<PropertyPointsResponse.Transaction> transactionsList, boolean isViewAll, String transactionType) {
        this.context = context;
        this.transactionsList = transactionsList;
        this.isViewAll = isViewAll;
        this.transactionType = transactionType;
    }

    @Override
    public int getItemCount() {
        return transactionsList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<PropertyPointsResponse.Transaction> transactionsList) {
        this.transactionsList = transactionsList;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull view_all_plans holder, int position) {
        // Only a type equal to "credit", in any letter case, counts as a gain; every other value
        // takes the minus branch. For example "Credit" with 50 points shows "+50 Points" in green,
        // and "debit" with 20 shows "-20 Points" in red.
        if (transactionsList.get(position).getTransactionType().equalsIgnoreCase("credit")) {
            holder.txtPointsChanges.setText("+" + transactionsList.get(position).getNoOfCreditPoint() + " Points");
            holder.txtPointsChanges.setTextColor(context.getResources().getColor(R.color.light_green_property));
            // Both branches set the text color and the arrow background, so a recycled row never
            // keeps the other type's look.
            holder.iv_icon_transaction.setBackground(context.getResources().getDrawable(R.drawable.ic_green_arrow));

        } else {
            holder.txtPointsChanges.setText("-" + transactionsList.get(position).getNoOfCreditPoint() + " Points");
            holder.txtPointsChanges.setTextColor(context.getResources().getColor(R.color.light_red_property));
            holder.iv_icon_transaction.setBackground(context.getResources().getDrawable(R.drawable.ic_red_arrow));

        }
        holder.txtTransactionHeader.setText(transactionsList.get(position).getCreditPointPlanName() +" ");
        holder.txt_date_transaction.setText(transactionsList.get(position).getTransactionDate());
        holder.txtTransactionDescription.setText(transactionsList.get(position).getDescripton());

    }

    @NonNull
    @Override
    public TransactionCredaiAdapter.view_all_plans onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layout_transaction_credai, parent, false);
        return new TransactionCredaiAdapter.view_all_plans(view);
    }

    public static class view_all_plans extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon_transaction)
        @SuppressLint("NonConstantResourceId")
        ImageView iv_icon_transaction;
        @BindView(R.id.txt_date_transaction)
        @SuppressLint("NonConstantResourceId")
        FincasysTextView txt_date_transaction;
        @BindView(R.id.txtTransactionHeader)
        @SuppressLint("NonConstantResourceId")
        FincasysTextView txtTransactionHeader;
        @BindView(R.id.txtTransactionDescription)
        @SuppressLint("NonConstantResourceId")
        FincasysTextView txtTransactionDescription;
        @BindView(R.id.txtPointsChanges)
        @SuppressLint("NonConstantResourceId")
        FincasysTextView txtPointsChanges;

        public view_all_plans(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
