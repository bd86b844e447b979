/*
 * Shows one row per floor, each with a floor name and a nested four-column grid of that floor's
 * units. Each bind builds a fresh BlockNumberAdapter for the floor's units and passes on the three
 * constructor values unchanged. It relays that adapter's two click callbacks to the
 * FilterBlockInterface set through setUpInterface, adding the floor id. That listener must be set
 * before any unit is tapped, since the relay calls it without a null check.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.FloorUnitResponse;

public class FilterFoolUnitAdapter extends RecyclerView.Adapter<FilterFoolUnitAdapter.MyViewHolder> {
    private final Context context;
    private final FloorUnitResponse floorUnitResponce;
    /**
     * isAddMore, isAddMoreUnit and type are read only to pass them to every BlockNumberAdapter
     * built in onBindViewHolder.
     */
    private final boolean isAddMore;
    private final boolean isAddMoreUnit;
    private final String type;
    private FilterBlockInterface filterBlockInterface;

    public FilterFoolUnitAdapter(Context context, FloorUnitResponse floorUnitResponce, boolean needgetmember, String blockname, boolean needgetmemberUnit) {
        this.context = context;
        this.floorUnitResponce = floorUnitResponce;
        this.isAddMore = needgetmember;
        this.isAddMoreUnit = needgetmemberUnit;
        this.type = blockname;

    }

    @Override
    public int getItemCount() {
        // Row count equals the number of floors, so floorUnitResponce and its floor list must be
        // non-null.
        return floorUnitResponce.getFloors().size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custome_filterfoorunit_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    public void setUpInterface(FilterBlockInterface mFilterBlockInterface) {
        this.filterBlockInterface = mFilterBlockInterface;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.floor.setText(floorUnitResponce.getFloors().get(position).getFloorName());
        // A new grid adapter is created on every bind, so a recycled holder's nested list is
        // replaced rather than updated.
        BlockNumberAdapter adapter = new BlockNumberAdapter(floorUnitResponce.getFloors().get(position).getUnits(), context, isAddMore, type, isAddMoreUnit);
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        holder.recyclerView.setAdapter(adapter);
        // The floor id is read once per bind and captured by the listener below, so clicks report
        // the id of the floor this row showed when it was bound.
        String floorId = floorUnitResponce.getFloors().get(position).getFloorId();
        adapter.ClickIt(new BlockNumberAdapter.RecyclerOnclick() {
            @Override
            public void ClickNext(String number, String blockName1, int position, FloorUnitResponse.Unit unit) {
                // Arguments go out in this order: the clicked number (joined to an empty string,
                // so a null becomes "null"), the floor id, the block name, the unit's position and
                // the unit.
                filterBlockInterface.clickBlock("" + number, floorId, blockName1, position, unit);
            }

            @Override
            public void ClickNextAsFamily(String number, String blockName1, int position, FloorUnitResponse.Unit unit) {
                filterBlockInterface.clickBlockAsFamily("" + number, floorId, blockName1, position, unit);
            }
        });
    }


    public interface FilterBlockInterface {
        void clickBlock(String floorName, String unitID, String unitNumber, int position, FloorUnitResponse.Unit unit);

        void clickBlockAsFamily(String floorName, String unitID, String unitNumber, int position, FloorUnitResponse.Unit unit);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_floor)
        TextView floor;
        @BindView(R.id.recyclerview_blocknumaber)
        RecyclerView recyclerView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
