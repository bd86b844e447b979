/*
 * Shows a capped list of popular properties with image, address, status text, name, BHK count and
 * price range. A tapped row whose inquiry is already done opens PropertyDetailsActivity with the
 * property id and the whole list. Otherwise the stored property date is compared with today's
 * date: if they match, the inquiry is sent through InterfaceInquiryPopular, and if not, a
 * VisitorDetailFragment dialog is shown. FLAG_SIZE decides which host activity supplies the
 * fragment manager for that dialog.
 */
package com.daldalix.property.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.property.activity.PropertyDetailsActivity;
import com.daldalix.property.activity.PropertyMainActivity;
import com.daldalix.property.activity.ViewAllPropertyActivity;
import com.daldalix.property.fragment.VisitorDetailFragment;
import com.daldalix.property.response.PropertyDetailsResponse;
import com.daldalix.property.response.PropertyHomeActivityResponse;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class PopularAdapter extends RecyclerView.Adapter<PopularAdapter.view_popular> {

    LayoutInflater layoutInflater;
    /**
     * 0 means the adapter is hosted by PropertyMainActivity and 1 means ViewAllPropertyActivity.
     * The context is cast to that type when the dialog is shown, so a mismatch throws
     * ClassCastException. With any other value, a tap on a row with no inquiry does nothing.
     */
    int FLAG_SIZE;
    Context context;
    List<PropertyHomeActivityResponse.PropertDetails> popularList;
    /**
     * Set through setUpInquiryInterface. It must be set before a tap reaches sendInquiry, or that
     * call throws a NullPointerException.
     */
    InterfaceInquiryPopular interfaceInquiryPopular;

    PropertyDetailsResponse propertyDetailsResponse;

    private void openProperty(int position, View view) {
        if (popularList.get(position).get_is_inquiry_done()) {
            Intent intent = new Intent(context, PropertyDetailsActivity.class);
            intent.putExtra("isPopular", true);
            intent.putExtra("popular_property_id", popularList.get(position).getPropertyId());
            // The list is cast to Serializable for the extra, so the runtime list and its items
            // must be serializable for startActivity to succeed.
            intent.putExtra("popularList", (Serializable) popularList);
            context.startActivity(intent);
        } else {

            // Today's date is formatted as day/month/four-digit year so it can be compared with
            // the stored property date in the same text form.
            String created = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
            if (FLAG_SIZE == 0) {
                // A stored date equal to today sends the inquiry straight away. Any other stored
                // date opens the visitor-details dialog for this property id, passing true.
                if (AppLevel.preferenceManager.getPropertyDate().equalsIgnoreCase(created) &&
                        AppLevel.preferenceManager.getPropertyDate() != "") {
                    interfaceInquiryPopular.sendInquiry(popularList.get(position).getPropertyId());
                } else {
                    VisitorDetailFragment visitorDetailFragment = new VisitorDetailFragment(popularList.get(position).getPropertyId(), true);
                    visitorDetailFragment.show(((PropertyMainActivity) context).getSupportFragmentManager(), "");
                }
            } else if (FLAG_SIZE == 1) {
                if (AppLevel.preferenceManager.getPropertyDate().equalsIgnoreCase(created) &&
                        AppLevel.preferenceManager.getPropertyDate() != "") {
                    interfaceInquiryPopular.sendInquiry(popularList.get(position).getPropertyId());
                } else {
                    VisitorDetailFragment visitorDetailFragment = new VisitorDetailFragment(popularList.get(position).getPropertyId(), true);
                    visitorDetailFragment.show(((ViewAllPropertyActivity) context).getSupportFragmentManager(), "");
                }
            }
        }
    }


    public PopularAdapter(Context context, List<PropertyHomeActivityResponse.PropertDetails> popularList, int FLAG_SIZE) {
        this.context = context;
        this.popularList = popularList;
        this.FLAG_SIZE = FLAG_SIZE;
    }

    @Override
    public int getItemCount() {
        // If the list holds more than CREDAI_ADAPTER_SIZE entries, only that many rows are shown,
        // and later items never reach onBindViewHolder.
        if (popularList.size() > VariableBag.CREDAI_ADAPTER_SIZE) {
            return VariableBag.CREDAI_ADAPTER_SIZE;
        } else {
            return popularList.size();
        }

    }

    public void setUpInquiryInterface(InterfaceInquiryPopular interfaceInquiryPopular) {
        this.interfaceInquiryPopular = interfaceInquiryPopular;
    }

    @Override
    public void onBindViewHolder(@NonNull PopularAdapter.view_popular holder,
                                 @SuppressLint("RecyclerView") int position) {

        Tools.displayImage(context, holder.ivPopularMain, popularList.get(position).getPropertyMainImage());
        holder.tvPopularAddressMain.setText(popularList.get(position).getPropertyAddress());
        holder.tvPopularDescriptionMain.setText(popularList.get(position).getPropertyStatusView());
        holder.tvPopularNameMain.setText(popularList.get(position).getPropertyName());

        // The regex strips a trailing dot and trailing zeros from the text form, so "3.0" becomes
        // "3" and "2.50" becomes "2.5".
        holder.tvPopularBhk.setText(popularList.get(position).getNumberOfBhk().toString().replaceAll("\\.?0*$", ""));

        // Joins the two amounts with a hyphen, so 50 and 80 show as "50-80".
        holder.tvPopularPrizeMain.setText(popularList.get(position).getMinAmount()
                + "-" + popularList.get(position).getMaxAmount());

        // The click captures the bind-time position, whose RecyclerView lint warning is suppressed
        // on the parameter. The index matches the row only while the list is not reordered without
        // a rebind.
        holder.itemView.setOnClickListener(v -> openProperty(position, v));
    }

    @NonNull
    @Override
    public PopularAdapter.view_popular onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.popular, parent, false);
        return new view_popular(view);
    }

    /**
     * Being non-static, each holder keeps a reference to its adapter.
     */
    public class view_popular extends RecyclerView.ViewHolder {

        LinearLayout linearPopular;

        ImageView ivPopularMain;
        TextView tvPopularAddressMain, tvPopularPrizeMain,
                tvPopularNameMain, tvPopularDescriptionMain, tvPopularBhk;

        public view_popular(@NonNull View itemView) {
            super(itemView);

            this.linearPopular = itemView.findViewById(R.id.linearPopular);

            this.ivPopularMain = itemView.findViewById(R.id.ivPopularMain);
            this.tvPopularNameMain = itemView.findViewById(R.id.tvPopularNameMain);
            this.tvPopularPrizeMain = itemView.findViewById(R.id.tvPopularPrizeMain);
            this.tvPopularAddressMain = itemView.findViewById(R.id.tvPopularAddressMain);
            this.tvPopularDescriptionMain = itemView.findViewById(R.id.tvPopularDescriptionMain);
            this.tvPopularBhk = itemView.findViewById(R.id.tvPopularBhk);
        }
    }

    public interface InterfaceInquiryPopular {
        void sendInquiry(String propertyId);
    }
}
