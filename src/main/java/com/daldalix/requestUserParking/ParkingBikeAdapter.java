/*
 * Shows bike parking slots with the same parking_row layout, status colours and unit check as
 * ParkingAdapter. The host passes a list and registers callbacks with setUpInterface.
 * onBindViewHolder then styles each slot and sends taps to addBikeParking or removeBikeParking.
 * This adapter has no method to replace the list, and its click handlers do not null-check the
 * callback.
 */
package com.daldalix.requestUserParking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.utils.PreferenceManager;

import java.util.List;

public class ParkingBikeAdapter extends RecyclerView.Adapter<ParkingBikeAdapter.ParkingViewHolder> {
    /**
     * These fields are package-private and mutable, unlike the final fields in ParkingAdapter.
     */
    PreferenceManager preferenceManager;
    Context context;
    List<ParkingDetailResponse.Car> listData;
    private ParkingClickInterface parkingClickInterface;


    public ParkingBikeAdapter(Context context, List<ParkingDetailResponse.Car> listData) {
        this.context = context;
        this.listData = listData;
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Each position gets its own view type, so a holder is only recycled for the same position.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @NonNull
    @Override
    public ParkingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parking_row, parent, false);
        ParkingViewHolder parkingViewHolder = new ParkingViewHolder(view);
        // No bind call is needed here because ParkingViewHolder binds itself in its constructor.
        return parkingViewHolder;
    }

    public void setUpInterface(ParkingClickInterface parkingClickInterface) {
        this.parkingClickInterface = parkingClickInterface;
    }

    @Override
    public void onBindViewHolder(@NonNull ParkingViewHolder holder, int i) {
        holder.tvVehicalNo.setText(listData.get(i).getParkingName());
        // For example, block "B" and unit "7" give "B-7". If either value is null the text is
        // blank.
        if (listData.get(i).getBlockName() != null && listData.get(i).getUnit_id() != null)
            holder.tvParkNo.setText(listData.get(i).getBlockName() + "-" + listData.get(i).getUnit_id());
        else holder.tvParkNo.setText("");
        // A null parkingStatus throws here. Status "1" also requires a non-null unit_id on the
        // next line.
        if (listData.get(i).getParkingStatus().equalsIgnoreCase("1")) {
            if (listData.get(i).getUnit_id().equalsIgnoreCase(preferenceManager.getUnitId()))
                holder.relativeBG.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gradient_primary));
            else
                holder.relativeBG.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gradient_red));
            holder.tvVehicalNo.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvParkNo.setTextColor(context.getResources().getColor(R.color.white));
            // The callback is used without a null check, so setUpInterface must run before the
            // user can tap, or the tap throws a NullPointerException.
            holder.itemView.setOnClickListener(v ->
                    parkingClickInterface.removeBikeParking(listData.get(i).getParkingId(), i));
        } else if (listData.get(i).getParkingStatus().equalsIgnoreCase("2")) {
            holder.relativeBG.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gradient_pending));
            holder.tvVehicalNo.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvParkNo.setTextColor(context.getResources().getColor(R.color.black));
            holder.itemView.setOnClickListener(v ->
                    parkingClickInterface.removeBikeParking(listData.get(i).getParkingId(), i));
        } else {
            // Any status other than "1" or "2" leads to addBikeParking. Setting the listener
            // before the styling makes no difference.
            holder.itemView.setOnClickListener(v ->
                    parkingClickInterface.addBikeParking(listData.get(i).getParkingId(), i));
            holder.relativeBG.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_gradient_available));
            holder.tvVehicalNo.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvParkNo.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * The index passed back is the adapter position captured when the row was bound.
     */
    public interface ParkingClickInterface {
        public void addBikeParking(String parking_id, int i);

        public void removeBikeParking(String parking_id, int i);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ParkingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ParkingAdapter_tv_vehical_no)
        TextView tvVehicalNo;
        @BindView(R.id.ParkingAdapter_tv_park_no)
        TextView tvParkNo;
        @BindView(R.id.ParkingAdapter_relativeBG)
        RelativeLayout relativeBG;


        public ParkingViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // ParkingBikeAdapter$ParkingViewHolder_ViewBinding as soon as the holder is built.
            ButterKnife.bind(this, itemView);
        }
    }
}
