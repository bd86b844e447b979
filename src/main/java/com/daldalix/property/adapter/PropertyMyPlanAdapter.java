/*
 * Shows a list of purchased plans, one row per entry, with the plan name, a rupee amount, a
 * description, the credited points and a date, plus an invoice link when the entry has one. The
 * list reference comes from the constructor or from updateData, which swaps it and redraws every
 * row, so getItemCount and each bind read whichever list is current. onCreateViewHolder inflates
 * the row, and onBindViewHolder binds the holder's own view to fill it and to attach the invoice
 * click, which opens the URL with ACTION_VIEW.
 */
package com.daldalix.property.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.databinding.LayoutPropertyMyPlanBinding;
import com.daldalix.property.response.GetPlanDetailsResponse;
import com.daldalix.utils.OnSingleClickListener;

import java.util.List;

public class PropertyMyPlanAdapter extends RecyclerView.Adapter<PropertyMyPlanAdapter.viewMyPlan> {
    Context context;
    LayoutInflater layoutInflater;
    List<GetPlanDetailsResponse.MyPlan> myPlanList;
    /**
     * Keeps only the binding of the row inflated last; rows are filled through bindings made from
     * each holder's view.
     */
    LayoutPropertyMyPlanBinding binding;

    public PropertyMyPlanAdapter(Context context, List<GetPlanDetailsResponse.MyPlan> myPlanList) {
        this.context = context;
        this.myPlanList = myPlanList;
    }

    @Override
    public int getItemCount() {
        return myPlanList.size();
    }

    public void updateData(List<GetPlanDetailsResponse.MyPlan> myPlanList) {
        this.myPlanList = myPlanList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull viewMyPlan holder, int position) {
        // Bind to this holder's own view, not the most recently inflated one
        LayoutPropertyMyPlanBinding binding = LayoutPropertyMyPlanBinding.bind(holder.itemView);
        // The invoice section is shown only when the URL has a non-whitespace character: "" and "
        // " both hide it, because the trimmed form of each equals "".
        if (!myPlanList.get(position).getInvoiceUrl().isEmpty() && !myPlanList.get(position).getInvoiceUrl().trim().equals("")) {
            binding.llInvoiceHideShow.setVisibility(View.VISIBLE);
        } else {
            binding.llInvoiceHideShow.setVisibility(View.GONE);
        }
        binding.txtMyPlanName.setText(myPlanList.get(position).getCreditPointPlanName());
        // The amount is shown after the rupee sign and a space, exactly as the getter returns it.
        binding.txtMyPlanAmount.setText("\u20B9 " + myPlanList.get(position).getCreditPointPlanAmount());
        binding.txtPointsDetailsCredai.setText(myPlanList.get(position).getCreditPointPlanDescripton());
        binding.txtMyPlanPoint.setText("+ " + myPlanList.get(position).getNoOfCreditPoint() + " Points");
        binding.txtMyPlanDate.setText(myPlanList.get(position).getCreateDate());

        // The click reads myPlanList when tapped, at the position captured during this bind, so
        // after updateData the same index is looked up in the new list.
        binding.llDownloadInvoice.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with the parsed invoice URL lets the system choose which installed
                // app shows it.
                i.setData(Uri.parse(myPlanList.get(position).getInvoiceUrl()));
                context.startActivity(i);

            }
        });


    }

    @NonNull
    @Override
    public viewMyPlan onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        binding = LayoutPropertyMyPlanBinding.inflate(layoutInflater, parent, false);
        return new viewMyPlan(binding.getRoot());
    }

    public static class viewMyPlan extends RecyclerView.ViewHolder {
        public viewMyPlan(@NonNull View itemView) {
            super(itemView);
        }
    }
}
