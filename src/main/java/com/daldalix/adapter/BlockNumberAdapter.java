/*
 * Shows a block's units as colored tiles and reports taps according to each unit's status.
 * checkStatus picks the background from the status string and from isAddMoreUnit. The status also
 * decides which RecyclerOnclick method a tap calls: "1" calls ClickNextAsFamily, "0" and "4" call
 * ClickNext, and any other status leaves the tile unclickable. The callback is set through
 * ClickIt; until then taps do nothing.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.FloorUnitResponse;
import com.daldalix.utils.OnSingleClickListener;

import java.util.List;

public class BlockNumberAdapter extends RecyclerView.Adapter<BlockNumberAdapter.MyViewHolder> {

    private final List<FloorUnitResponse.Unit> units;
    Context context;
    private RecyclerOnclick recyclerOnclick;
    private final boolean isAddMore;
    private final boolean isAddMoreUnit;
    private final String type;

    public BlockNumberAdapter(List<FloorUnitResponse.Unit> units, Context context, boolean isAddMore, String type, boolean isAddMoreUnit) {
        this.units = units;
        this.context = context;
        this.isAddMore = isAddMore;
        this.isAddMoreUnit = isAddMoreUnit;
        this.type = type;
    }

    public void ClickIt(RecyclerOnclick recyclerOnclic) {
        this.recyclerOnclick = recyclerOnclic;
    }


    @Override
    public int getItemCount() {
        return units.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.available_unit_raw, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.textView.setText(units.get(position).getUnitName());
        checkStatus(holder.textView, units.get(position).getUnitStatus());
        // Holders are recycled, so the listener is cleared first. Otherwise a tile now showing a
        // unit of another status would keep the click handler of the unit it showed before.
        holder.itemView.setOnClickListener(null);
        // getUnitStatus() must be non-null; equalsIgnoreCase is called on it directly here and in
        // checkStatus.
        if (units.get(position).getUnitStatus().equalsIgnoreCase("1")) {
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (recyclerOnclick != null) {
                        recyclerOnclick.ClickNextAsFamily(units.get(position).getUnitName(), units.get(position).getUnitId(), position, units.get(position));
                    }
                }
            });
        }

        // The two status checks cannot both match, so at most one listener is attached per bind.
        if (units.get(position).getUnitStatus().equalsIgnoreCase("0") || units.get(position).getUnitStatus().equalsIgnoreCase("4")) {
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (recyclerOnclick != null) {
                        recyclerOnclick.ClickNext(units.get(position).getUnitName(), units.get(position).getUnitId(), position, units.get(position));
                    }
                }
            });
        }

    }

    private void checkStatus(TextView textView, String unitStatus) {
        // In add-more-unit mode only two colors are used: available for "0" or "4", tenant for
        // every other status. The return skips the normal color scheme.
        if (isAddMoreUnit){
            if (unitStatus.equalsIgnoreCase("0") || unitStatus.equalsIgnoreCase("4")) {
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_gradient_available));

            } else {
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_gradient_tenant));
            }
            return;
        }

            // Outside that mode "0" is available, "1" owner, "3" tenant, and anything else falls
            // back to owner. So status "4" shows the owner color here, yet a tap on it still calls
            // ClickNext.
            if (unitStatus.equalsIgnoreCase("0") || unitStatus.equalsIgnoreCase("0")) {
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_gradient_available));

            } else if (unitStatus.equalsIgnoreCase("1")) {
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_gradient_owner));


            } else if (unitStatus.equalsIgnoreCase("3")) {
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_gradient_tenant));

            } else {

                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_gradient_owner));
            }


    }

    /**
     * Both methods receive the same arguments: unit name, unit id, the bound position and the
     * whole unit object.
     */
    public interface RecyclerOnclick {
        void ClickNextAsFamily(String unitName, String unitId, int position, FloorUnitResponse.Unit unit);

        void ClickNext(String unitName, String unitId, int position, FloorUnitResponse.Unit unit);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textview_blocknumber);
            CardView cardView = itemView.findViewById(R.id.cardview_floornumber);

        }
    }
}
