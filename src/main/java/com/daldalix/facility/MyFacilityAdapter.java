/*
 * Shows booking records as RecyclerView rows, one row per entry in the MyFacilityResponse booking
 * list. onCreateViewHolder inflates my_item_facility and binds the holder's views;
 * onBindViewHolder fills them from the booking at that position, with labels and currency read
 * from PreferenceManager by key. Updatedata swaps in a new response and redraws all rows. A tap on
 * a row's receipt view passes that row's Booking to the FacilityInterFace given through
 * setUpInterFace, so the callback must be set before a receipt is tapped.
 */
package com.daldalix.facility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.Booking;
import com.daldalix.networkResponce.MyFacilityResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

public class MyFacilityAdapter extends RecyclerView.Adapter<MyFacilityAdapter.FacilityHolder> {
    private final PreferenceManager preferenceManager;
    /**
     * Replaced whole by Updatedata; getItemCount and every bind read its booking list, so neither
     * the response nor that list may be null.
     */
    private MyFacilityResponse facilityResponce;
    private FacilityInterFace facilityInterFace;
    private final Context ctx;

    public MyFacilityAdapter(Context context, MyFacilityResponse facilityResponce) {
        this.ctx = context;
        this.facilityResponce = facilityResponce;
        preferenceManager = new PreferenceManager(context);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, since no per-item change is reported.
     */
    public void Updatedata(MyFacilityResponse facilityResponce) {
        this.facilityResponce = facilityResponce;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count follows the booking list, so an empty list shows no rows.
        return facilityResponce.getBooking().size();
    }

    @NonNull
    @Override
    public FacilityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_item_facility, parent, false);
        FacilityHolder holder = new FacilityHolder(view);
        // Views are looked up once per holder here, not on each bind, so recycled rows reuse the
        // views found when they were created.
        ButterKnife.bind(holder, view);
        return holder;
    }


    public void setUpInterFace(FacilityInterFace facilityInterFace) {
        this.facilityInterFace = facilityInterFace;
    }

    @SuppressLint({})
    @Override
    public void onBindViewHolder(@NonNull FacilityHolder holder, @SuppressLint({}) int position) {
        Tools.displayImageBanner(ctx, holder.ImgFacility, facilityResponce.getBooking().get(position).getFacilityPhoto());
        holder.tv_facility_title.setText(facilityResponce.getBooking().get(position).getFacility_name());
        holder.tv_start_Date.setText(facilityResponce.getBooking().get(position).getBookedDate());
        holder.tv_exp_Date.setText(facilityResponce.getBooking().get(position).getBookingExpireDate());
        // The currency value sits in brackets before the amount: with a currency value of USD and
        // a receive amount of 500 the text reads ( USD ) 500.
        holder.tc_facility_price.setText("( " + preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY) + " ) " + facilityResponce.getBooking().get(position).getReceiveAmount());
        holder.tv_total_person.setText(facilityResponce.getBooking().get(position).getNoOfPerson());
        // The start time shows only when it is non-null and not blank after trimming; otherwise
        // its label, value and row are all GONE. Both branches set visibility because a recycled
        // holder may still carry the previous row's state.
        if (facilityResponce.getBooking().get(position).getBooking_start_time() != null && facilityResponce.getBooking().get(position).getBooking_start_time().trim().length() > 0) {
            holder.tv_start_time.setVisibility(View.VISIBLE);
            holder.lin_start_time.setVisibility(View.VISIBLE);
            holder.TvStartTime.setVisibility(View.VISIBLE);
            holder.tv_start_time.setText("" + facilityResponce.getBooking().get(position).getBooking_start_time());
            holder.TvStartTime.setText(preferenceManager.getJSONKeyStringObject("start_time_my_facility") + " : ");
        } else {
            holder.tv_start_time.setVisibility(View.GONE);
            holder.lin_start_time.setVisibility(View.GONE);
            holder.TvStartTime.setVisibility(View.GONE);
        }
        // The same rule applies to the end time: a value of three spaces trims to empty and hides
        // the whole end-time row.
        if (facilityResponce.getBooking().get(position).getBooking_end_time() != null && facilityResponce.getBooking().get(position).getBooking_end_time().trim().length() > 0) {
            holder.TvEndTime.setVisibility(View.VISIBLE);
            holder.tv_end_time.setVisibility(View.VISIBLE);
            holder.lin_end_time.setVisibility(View.VISIBLE);

            holder.TvEndTime.setText(preferenceManager.getJSONKeyStringObject("end_time_my_facility") + " : ");
            holder.tv_end_time.setText("" + facilityResponce.getBooking().get(position).getBooking_end_time());
        } else {
            holder.lin_end_time.setVisibility(View.GONE);
            holder.TvEndTime.setVisibility(View.GONE);
            holder.tv_end_time.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
        });
        // A payment status of "0" selects the paid label in green; any other value, such as "1",
        // selects the unpaid label in red.
        if (facilityResponce.getBooking().get(position).getPaymentStatus().equalsIgnoreCase("0")) {
            holder.tc_facility_pay.setText(preferenceManager.getJSONKeyStringObject("paid"));
            holder.tc_facility_pay.setTextColor(ContextCompat.getColor(ctx, R.color.green_500));
        } else {
            holder.tc_facility_pay.setText(preferenceManager.getJSONKeyStringObject("unpaid"));
            holder.tc_facility_pay.setTextColor(ContextCompat.getColor(ctx, R.color.red_500));
        }

        // The click reports the booking at the position captured when this row was last bound, and
        // Updatedata rebinds all rows, so it tracks the current list.
        holder.viewRecipt.setOnClickListener(view -> {
            facilityInterFace.click(facilityResponce.getBooking().get(position));
        });

        // These fixed labels are set again on every bind, so each row shows the current preference
        // values.
        holder.TvStartDate.setText(preferenceManager.getJSONKeyStringObject("start_date_my_facility") + " : ");
        holder.TvEndDate.setText(preferenceManager.getJSONKeyStringObject("end_date_my_facility") + " : ");
        holder.TvTotalPerson.setText(preferenceManager.getJSONKeyStringObject("total_person_my_facility") + " : ");
        holder.viewRecipt.setText(preferenceManager.getJSONKeyStringObject("view_receipt"));


    }

    /**
     * Fields are left non-private so the binding class can assign and clear them directly.
     */
    public class FacilityHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_facility_title)
        TextView tv_facility_title;
        @BindView(R.id.tv_start_Date)
        TextView tv_start_Date;
        @BindView(R.id.tv_exp_Date)
        TextView tv_exp_Date;
        @BindView(R.id.tc_facility_price)
        TextView tc_facility_price;
        @BindView(R.id.tv_total_person)
        TextView tv_total_person;
        @BindView(R.id.img_facility)
        ImageView ImgFacility;
        @BindView(R.id.tc_facility_pay)
        TextView tc_facility_pay;
        @BindView(R.id.tv_start_time)
        TextView tv_start_time;
        @BindView(R.id.tv_end_time)
        TextView tv_end_time;
        @BindView(R.id.viewRecipt)
        TextView viewRecipt;
        @BindView(R.id.TvStartDate)
        TextView TvStartDate;
        @BindView(R.id.TvEndDate)
        TextView TvEndDate;
        @BindView(R.id.TvStartTime)
        TextView TvStartTime;
        @BindView(R.id.TvEndTime)
        TextView TvEndTime;
        @BindView(R.id.TvTotalPerson)
        TextView TvTotalPerson;
        @BindView(R.id.lin_start_time)
        LinearLayout lin_start_time;
        @BindView(R.id.lin_end_time)
        LinearLayout lin_end_time;

        public FacilityHolder(View v) {
            super(v);

        }
    }

    /**
     * Receives the Booking behind a tapped receipt view; the adapter holds one implementation at a
     * time, replaced by each setUpInterFace call.
     */
    public interface FacilityInterFace {
        void click(Booking booking);
    }
}
