/*
 * Lists inquiry records. Each card shows the date, honorific plus name, property name, an icon
 * chosen by honorific, and a status badge chosen by inquiry type. It also shows an underlined
 * phone number that opens the dialer when tapped. The holder's view fields are filled through
 * ButterKnife, and updateData swaps the list and refreshes every row.
 */
package com.daldalix.property.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.property.response.PropertyPointsResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;

import java.util.List;

public class InquiriesCredaiAdapter extends RecyclerView.Adapter<InquiriesCredaiAdapter.view_plan_history> {
    Context context;
    LayoutInflater layoutInflater;
    List<PropertyPointsResponse.Inquiry> inquiriesList;
    boolean isViewAll;
    PreferenceManager preferenceManager;

    public InquiriesCredaiAdapter(Context context, List<PropertyPointsResponse.Inquiry> inquiriesList, boolean isViewAll) {
        this.context = context;
        this.inquiriesList = inquiriesList;
        this.isViewAll = isViewAll;
        preferenceManager = new PreferenceManager(context);
    }


    @NonNull
    @Override
    public view_plan_history onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layout_inquiries_credai, parent, false);
        return new view_plan_history(view);
    }

    @Override
    public int getItemCount() {
        return inquiriesList.size();
    }

    @SuppressLint("all")
    public void updateData(List<PropertyPointsResponse.Inquiry> inquiriesList) {
        this.inquiriesList = inquiriesList;
        notifyDataSetChanged();
    }

    @SuppressLint("all")
    @Override
    public void onBindViewHolder(@NonNull view_plan_history holder, final int position) {
        holder.txt_date_inquiries_credai.setText(inquiriesList.get(position).getInquiryDate());
        holder.txt_name_inquiries_credai.setText(inquiriesList.get(position).getUser_preference() + " " + inquiriesList.get(position).getUserName());
        // This plain number is replaced later in the same method by the spaced, underlined
        // version.
        holder.txtMobileNo.setText(inquiriesList.get(position).getCountryCode() + inquiriesList.get(position).getUserMobile());
        // getUser_preference must be non-null here because trim is called on it; trim and
        // equalsIgnoreCase make " mr. " and "MR." both pick ic_man, while any other honorific,
        // e.g. "Ms.", falls through to ic_girl.
        if (inquiriesList.get(position).getUser_preference().trim().equalsIgnoreCase("Mr.")) {
            holder.iv_icon_inquiries_credai.setBackground(context.getResources().getDrawable(R.drawable.ic_man));
        } else if (inquiriesList.get(position).getUser_preference().trim().equalsIgnoreCase("Mrs.")) {
            holder.iv_icon_inquiries_credai.setBackground(context.getResources().getDrawable(R.drawable.ic_woman));
        } else {
            holder.iv_icon_inquiries_credai.setBackground(context.getResources().getDrawable(R.drawable.ic_girl));
        }

        // getInquireyType must be non-null; only the exact string "0" gives the blue Viewed badge,
        // and any other value, e.g. "1", gives Interested.
        if (inquiriesList.get(position).getInquireyType().equals("0")) {
            holder.btnInterestedInquiries.setText("Viewed");
            holder.btnInterestedInquiries.setBackground(context.getResources().getDrawable(R.drawable.square_rounded_button_blue));
        } else {
            holder.btnInterestedInquiries.setText("Interested");
            holder.btnInterestedInquiries.setBackground(context.getResources().getDrawable(R.drawable.sqaure_rounded_button));
        }
        holder.txt_property_inquiries.setText(inquiriesList.get(position).getPropertyName());
        // Adds a space between country code and number, e.g. "+1" and "5550100" display as "+1
        // 5550100".
        String mobile = inquiriesList.get(position).getCountryCode() + " " + inquiriesList.get(position).getUserMobile();
        SpannableString spannable = new SpannableString(mobile);
        // The underline covers the whole string, from index 0 to its length.
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
        holder.txtMobileNo.setText(spannable);
        // The lambda captures the bound position; dialMobile reads the list at that index only
        // when tapped, so the list must still hold that index then.
        holder.txtMobileNo.setOnClickListener(view -> dialMobile(position));
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, without the space shown on the
     * card, e.g. "tel:+15550100"; it places no call and needs no call permission.
     */
    private void dialMobile(int position) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + inquiriesList.get(position).getCountryCode() + inquiriesList.get(position).getUserMobile()));
        context.startActivity(intent);
    }

    public static class view_plan_history extends RecyclerView.ViewHolder {
        /**
         * ButterKnife.bind in the constructor below assigns these fields, and each id must exist
         * in layout_inquiries_credai.
         */
        @SuppressLint("all")
        @BindView(R.id.txt_date_inquiries_credai)
        TextView txt_date_inquiries_credai;
        @SuppressLint("all")
        @BindView(R.id.txt_name_inquiries_credai)
        TextView txt_name_inquiries_credai;
        @SuppressLint("all")
        @BindView(R.id.txt_property_inquiries)
        TextView txt_property_inquiries;
        @SuppressLint("all")
        @BindView(R.id.btnInterestedInquiries)
        FincasysTextView btnInterestedInquiries;
        @SuppressLint("all")
        @BindView(R.id.txtMobileNo)
        FincasysTextView txtMobileNo;
        @SuppressLint("all")
        @BindView(R.id.iv_icon_inquiries_credai)
        ImageView iv_icon_inquiries_credai;

        public view_plan_history(@NonNull View itemView) {
            super(itemView);
            // Must run before onBindViewHolder reads any field, because until then all six views
            // are null.
            ButterKnife.bind(this, itemView);
        }
    }
}
