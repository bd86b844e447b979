/*
 * Shows car parking slots in a RecyclerView, one parking_row per ParkingDetailResponse.Car, and
 * sends taps to a ParkingClickInterface. The host builds the adapter with a list, may register a
 * callback through setUpInterface, and swaps in new data through updateData, which redraws every
 * row. onBindViewHolder picks the colours from the slot's status, and for status "1" also from
 * whether its unit_id equals the unit stored in PreferenceManager.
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

public class ParkingAdapter extends RecyclerView.Adapter<ParkingAdapter.ParkingViewHolder> {
    private final Context context;
    private final PreferenceManager preferenceManager;
    private List<ParkingDetailResponse.Car> listData;

    public ParkingAdapter(Context context, List<ParkingDetailResponse.Car> list) {

        this.context = context;
        this.listData = list;
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView only reuses a
     * holder for the same position. onCreateViewHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @NonNull
    @Override
    public ParkingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parking_row, parent, false);
        ParkingViewHolder parkingViewHolder = new ParkingViewHolder(view);
        // Fills the three view fields through the generated
        // ParkingAdapter$ParkingViewHolder_ViewBinding. Without this step the fields stay null.
        ButterKnife.bind(parkingViewHolder, view);
        return parkingViewHolder;
    }

    /**
     * The callback is optional. The click handlers check it for null, so taps do nothing until it
     * is set.
     */
    public void setUpInterface(ParkingClickInterface parkingClickInterface) {
        this.parkingClickInterface = parkingClickInterface;
    }

    private ParkingClickInterface parkingClickInterface;

    /**
     * Keeps the given list reference rather than a copy, then rebinds all rows.
     */
    public void updateData(List<ParkingDetailResponse.Car> list) {
        this.listData = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ParkingViewHolder holder, int i) {
        holder.tvVehicalNo.setText(listData.get(i).getParkingName());
        // Block "A" with unit "12" shows "A-12". If either value is null the text is blank.
        if (listData.get(i).getBlockName() != null && listData.get(i).getUnit_id() != null)
            holder.tvParkNo.setText(listData.get(i).getBlockName() + "-" + listData.get(i).getUnit_id());
        else holder.tvParkNo.setText("");
        // Assumes parkingStatus is non-null, since a null status throws here. Status "1" also
        // needs a non-null unit_id for the comparison below.
        if (listData.get(i).getParkingStatus().equalsIgnoreCase("1")) {
            // The slot gets the primary gradient when it belongs to the stored unit, and the red
            // gradient when it belongs to another unit.
            if (listData.get(i).getUnit_id().equalsIgnoreCase(preferenceManager.getUnitId()))
                holder.relativeBG.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gradient_primary));
            else
                holder.relativeBG.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gradient_red));
            holder.tvVehicalNo.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvParkNo.setTextColor(context.getResources().getColor(R.color.white));
            // The listener reads listData at tap time using the index captured at bind time, and
            // reports that same index back.
            holder.itemView.setOnClickListener(v -> {
                if (parkingClickInterface != null)
                    parkingClickInterface.removeParking(listData.get(i).getParkingId(), i);
            });
        } else if (listData.get(i).getParkingStatus().equalsIgnoreCase("2")) {
            holder.relativeBG.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gradient_pending));
            holder.tvVehicalNo.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvParkNo.setTextColor(context.getResources().getColor(R.color.black));
            holder.itemView.setOnClickListener(v -> {
                if (parkingClickInterface != null)
                    parkingClickInterface.removeParking(listData.get(i).getParkingId(), i);
            });
        } else {
            // Covers every status other than "1" and "2". Only these slots trigger addParking.
            holder.relativeBG.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_gradient_available));
            holder.tvVehicalNo.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvParkNo.setTextColor(context.getResources().getColor(R.color.white));
            holder.itemView.setOnClickListener(v -> {
                if (parkingClickInterface != null)
                    parkingClickInterface.addParking(listData.get(i).getParkingId(), i);
            });
        }
    }

    /**
     * The fields are package-private so the generated binding class can assign them.
     */
    public static class ParkingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ParkingAdapter_tv_vehical_no)
        TextView tvVehicalNo;
        @BindView(R.id.ParkingAdapter_tv_park_no)
        TextView tvParkNo;
        @BindView(R.id.ParkingAdapter_relativeBG)
        RelativeLayout relativeBG;

        public ParkingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * removeParking fires for status "1" and "2" slots, and addParking fires for the rest. The
     * position is the adapter index.
     */
    public interface ParkingClickInterface {
        public void addParking(String parking_id, int position);

        public void removeParking(String parking_id, int position);
    }
}
