/*
 * Shows property cards in a RecyclerView and gates each card's brochure and details screen behind
 * a visitor inquiry. Each row is bound from a PropertDetails entry. A row whose inquiry flag is
 * set opens its brochure or PropertyDetailsActivity directly. Otherwise a click shows a
 * VisitorDetailFragment, or, when the saved property date equals today, hands the property id to
 * the InterfaceInquiry callback. FLAG_SIZE picks both the row cap and which host activity's
 * fragment manager shows the dialogs. setCount sets the flag for a property id and redraws that
 * row, so later clicks skip the dialog.
 */
package com.daldalix.property.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.property.activity.PropertyDetailsActivity;
import com.daldalix.property.activity.PropertyMainActivity;
import com.daldalix.property.activity.ViewAllPropertyActivity;
import com.daldalix.property.fragment.VisitorDetailFragment;
import com.daldalix.property.response.PropertyHomeActivityResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TrendingAdapter extends RecyclerView.Adapter<TrendingAdapter.view_tranding> {

    /**
     * Held by reference and not copied: updateData replaces it, and setCount changes its entries
     * in place.
     */
    List<PropertyHomeActivityResponse.PropertDetails> trendingList;
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Set through setUpInquiryInterface. While it is null, a same-day row click sends nothing and
     * shows nothing.
     */
    InterfaceInquiry interfaceInquiry;
    PreferenceManager preferenceManager;
    /**
     * With 0, rows are capped and context is cast to PropertyMainActivity. With 1, every row shows
     * and context is cast to ViewAllPropertyActivity. With any other value, every row shows and
     * clicks without a finished inquiry do nothing.
     */
    int FLAG_SIZE;

    public TrendingAdapter(Context context, List<PropertyHomeActivityResponse.PropertDetails> trendingList, int FLAG_SIZE) {
        this.context = context;
        this.trendingList = trendingList;
        preferenceManager = new PreferenceManager(context);
        this.FLAG_SIZE = FLAG_SIZE;
    }

    @Override
    public int getItemCount() {
        // The cap applies only in mode 0. If the cap were 6 and the list held 10 entries, mode 0
        // would show 6 rows and mode 1 would show all 10.
        if (trendingList.size() > VariableBag.CREDAI_ADAPTER_SIZE && FLAG_SIZE == 0) {
            return VariableBag.CREDAI_ADAPTER_SIZE;
        } else {
            return trendingList.size();
        }
    }

    public void setUpInquiryInterface(InterfaceInquiry inquiryDataSend) {
        this.interfaceInquiry = inquiryDataSend;
    }

    @NonNull
    @Override
    public view_tranding onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.trending, parent, false);
        return new view_tranding(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<PropertyHomeActivityResponse.PropertDetails> propertDetailsList) {
        this.trendingList = propertDetailsList;
        notifyDataSetChanged();
    }

    /**
     * Marks the inquiry for the property with this id as done once the server has accepted it,
     * so its brochure opens directly, and redraws that row. count is not shown by the rows.
     */
    public void setCount(String propertyId, int count) {
        // Every row with a matching id is updated, not just the first one found.
        for (int i = 0; i < trendingList.size(); i++) {
            if (trendingList.get(i).getPropertyId().equals(propertyId)) {
                trendingList.get(i).set_is_inquiry_done(true);
                notifyItemChanged(i);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull view_tranding holder, @SuppressLint("RecyclerView") int position) {
        // The button text comes from a JSON key stored in preferences, not from a string resource.
        holder.tvBrochure.setText(preferenceManager.getJSONKeyStringObject("brochure"));
        Tools.displayImage(context, holder.ivNewPine, trendingList.get(position).getPropertyMainImage());
        holder.tvApartment.setText(trendingList.get(position).getPropertyName());
        // Strips trailing zeros and a dangling dot, so "2.0" becomes "2" and "2.50" becomes "2.5".
        holder.tvBhk.setText(trendingList.get(position).getNumberOfBhk()
                .toString().replaceAll("\\.?0*$", "") + "");
        holder.tvLocation.setText(trendingList.get(position).getPropertyAddress());
        holder.tvPrize.setText(trendingList.get(position).getMinAmount() + "-" + trendingList.get(position).getMaxAmount());

        // hide the brochure button when the property has no brochure url
        if (trendingList.get(position).getPropertyBrochure().equalsIgnoreCase("")) {
            // INVISIBLE rather than GONE keeps the button's space, so the card layout stays the
            // same with or without a brochure.
            holder.tvBrochure.setVisibility(View.INVISIBLE);
        } else {
            holder.tvBrochure.setVisibility(View.VISIBLE);
        }
        // The RERA label shows only when the value is exactly "0". Any other value, including
        // empty, hides it.
        if (trendingList.get(position).getIsReraApproved().equalsIgnoreCase("0")) {
            holder.tvRera.setVisibility(View.VISIBLE);
        } else {
            holder.tvRera.setVisibility(View.INVISIBLE);
        }

        holder.tvPossession.setText(trendingList.get(position).getPropertyStatusView());

        holder.tvBrochure.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A finished inquiry opens the brochure URL in whatever app handles ACTION_VIEW.
                // Otherwise the visitor form opens with the brochure link passed in.
                if (trendingList.get(position).get_is_inquiry_done()) {
                    try {
                        String brochure_link_main1 = trendingList.get(position).getPropertyBrochure();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(brochure_link_main1));
                        context.startActivity(intent);
                    } catch (Throwable e) {
                        Tools.toast(context, "BROCHURE NOT ADDED", Toast.LENGTH_LONG);
                    }
                } else {
                    // The cast must match the host: mode 0 requires PropertyMainActivity and mode
                    // 1 requires ViewAllPropertyActivity, or a ClassCastException follows.
                    if (FLAG_SIZE == 0) {
                        VisitorDetailFragment visitorDetailFragment = new VisitorDetailFragment(trendingList.get(position).getPropertyId(), true,
                                trendingList.get(position).getPropertyBrochure(), true);
                        visitorDetailFragment.show(((PropertyMainActivity) context).getSupportFragmentManager(), "");
                    } else if (FLAG_SIZE == 1) {
                        VisitorDetailFragment visitorDetailFragment = new VisitorDetailFragment(trendingList.get(position).getPropertyId(), true,
                                trendingList.get(position).getPropertyBrochure(), true);
                        visitorDetailFragment.show(((ViewAllPropertyActivity) context).getSupportFragmentManager(), "");
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(view -> {
            // After an inquiry, the row opens the details screen with the property id as the
            // "propertyId" extra.
            if (trendingList.get(position).get_is_inquiry_done()) {
                Intent intent = new Intent(context, PropertyDetailsActivity.class);
                intent.putExtra("propertyId", trendingList.get(position).getPropertyId());
                context.startActivity(intent);
            } else {
                // Today is formatted as day/month/year with slashes, so it compares as text with
                // the date kept in preferences.
                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                Calendar cal = Calendar.getInstance();
                String date_ = dateFormat.format(cal.getTime());
                if (FLAG_SIZE == 0) {
                    // If the stored date is today, the inquiry goes straight to the callback. Any
                    // other date, including empty, opens the visitor form.
                    if (preferenceManager.getPropertyDate().equalsIgnoreCase(date_) && preferenceManager.getPropertyDate() != "") {
                        if (interfaceInquiry != null) {
                            interfaceInquiry.sendInquiry(trendingList.get(position).getPropertyId());
                        }
                    } else {
                        VisitorDetailFragment visitorDetailFragment = new VisitorDetailFragment(trendingList.get(position).getPropertyId(), true);
                        visitorDetailFragment.show(((PropertyMainActivity) context).getSupportFragmentManager(), "");
                    }
                } else if (FLAG_SIZE == 1) {
                    if (preferenceManager.getPropertyDate().equalsIgnoreCase(date_) && preferenceManager.getPropertyDate() != "") {
                        if (interfaceInquiry != null) {
                            interfaceInquiry.sendInquiry(trendingList.get(position).getPropertyId());
                        }
                    } else {
                        VisitorDetailFragment visitorDetailFragment = new VisitorDetailFragment(trendingList.get(position).getPropertyId(), true);
                        visitorDetailFragment.show(((ViewAllPropertyActivity) context).getSupportFragmentManager(), "");
                    }
                }
            }
        });
    }

    /**
     * Looks up the card's views once per inflated row, so each rebind reuses them.
     */
    public static class view_tranding extends RecyclerView.ViewHolder {

        ImageView ivNewPine;
        TextView tvBrochure;
        CardView cv_tranding;
        TextView tvPrize;
        TextView tvLocation;
        TextView tvRera;
        TextView tvPossession;
        TextView tvApartment;
        TextView tvBhk;

        public view_tranding(@NonNull View itemView) {
            super(itemView);
            ivNewPine = itemView.findViewById(R.id.ivNewPine);
            tvBrochure = itemView.findViewById(R.id.tvBrochure);
            cv_tranding = itemView.findViewById(R.id.cv_tranding);
            tvPrize = itemView.findViewById(R.id.tvPrize);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            tvRera = itemView.findViewById(R.id.tvRera);
            tvPossession = itemView.findViewById(R.id.tvPossession);
            tvApartment = itemView.findViewById(R.id.tvApartment);
            tvBhk = itemView.findViewById(R.id.tvBhk);
        }
    }

    /**
     * Implemented by the host to send an inquiry for a property id without showing the visitor
     * form.
     */
    public interface InterfaceInquiry {
        void sendInquiry(String atreId);
    }
}
