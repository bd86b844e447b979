/*
 * Shows one row per brand, with the logo loaded through Tools.displayImageBanner and the company
 * name. Tapping a row opens ViewAllPropertyActivity with the brand's user id under the extra
 * "brandId". The holder's fields are filled by ButterKnife from their @BindView annotations.
 */
package com.daldalix.property.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.property.activity.ViewAllPropertyActivity;
import com.daldalix.property.response.PropertyHomeActivityResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.List;

public class PropertyBrandAdapter extends RecyclerView.Adapter<PropertyBrandAdapter.view_brand> {
    List<PropertyHomeActivityResponse.Brand> brands;
    Context context;

    public PropertyBrandAdapter(List<PropertyHomeActivityResponse.Brand> brands, Context context) {
        this.brands = brands;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Every brand gets a row, with no cap on the count.
        return brands.size();
    }

    @NonNull
    @Override
    public view_brand onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is obtained inline each time, with no inflater field kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_brand, parent, false);
        return new view_brand(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PropertyBrandAdapter.view_brand holder, int position) {
        Tools.displayImageBanner(context, holder.ivBrandImage, brands.get(position).getCompanyLogo());
        holder.txtCompanyName.setText(brands.get(position).getCompanyName());

        // Each bind sets a new listener, which replaces the one a recycled row carried. The
        // listener captures this bind's position.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, ViewAllPropertyActivity.class);
                // The value sent as "brandId" is the brand's user id.
                intent.putExtra("brandId", brands.get(position).getUserId());
                context.startActivity(intent);
            }
        });
    }

    public static class view_brand extends RecyclerView.ViewHolder {
        @BindView(R.id.ivBrandImage)
        ImageView ivBrandImage;


        @BindView(R.id.txtCompanyName)
        FincasysTextView txtCompanyName;

        public view_brand(@NonNull View itemView) {
            super(itemView);
            // Must run in the constructor so the @BindView fields are set before onBindViewHolder
            // reads them. Otherwise they are still null at bind time.
            ButterKnife.bind(this, itemView);
        }
    }
}
