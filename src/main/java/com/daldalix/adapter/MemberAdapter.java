/*
 * Shows one row per floor of a MemberResponse floor list, each with the floor name and a nested
 * single-column list of that floor's units drawn by BlockNumberMemberAdapter. Views are bound to
 * the holder right after inflation. A unit tap inside a floor's nested list is relayed, tagged
 * with that floor's position, to the MemberClickInt given to setUpInterFace. updateData swaps the
 * whole list and redraws every row.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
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
import com.daldalix.networkResponce.MemberResponse;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MyMemberHolder> {

    private final Context ctx;
    private List<MemberResponse.Floor> list;
    /**
     * Must be set through setUpInterFace before any unit is tapped, since the relay in
     * onBindViewHolder calls it without a null check.
     */
    public MemberClickInt memberClickInt;

    public MemberAdapter(Context ctx, List<MemberResponse.Floor> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false);
        MyMemberHolder holder = new MyMemberHolder(view);
        // Fills the holder's @BindView fields from this row. The holder constructor does not, so
        // those fields stay null until this call.
        ButterKnife.bind(holder, view);
        return holder;
    }

    public void setUpInterFace(MemberClickInt memberClickInt) {
        this.memberClickInt = memberClickInt;
    }


    /**
     * Replaces the list reference rather than its contents, and redraws all rows because no finer
     * change notification is sent.
     */
    public void updateData(List<MemberResponse.Floor> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyMemberHolder holder, int position) {
        holder.floor.setText("" + list.get(position).getFloorName());
        // A new nested adapter is built on every bind from this floor's units, so a recycled row
        // never shows another floor's units.
        BlockNumberMemberAdapter blockNumberAdapter = new BlockNumberMemberAdapter(ctx, list.get(position).getUnits());

        // A one-column vertical grid lays the units out as a plain vertical list.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(ctx, 1, GridLayoutManager.VERTICAL, false));
        holder.recyclerView.setAdapter(blockNumberAdapter);

        // The nested adapter reports name, code, type and unit; this adds the floor's bind-time
        // position before calling memberClickInt.
        blockNumberAdapter.ClickIt((name, code, type, unit) -> memberClickInt.click(name, code, type, position, unit));
    }

    public static class MyMemberHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_floor)
        TextView floor;
        @BindView(R.id.recyclerview_blocknumaber)
        RecyclerView recyclerView;

        public MyMemberHolder(View itemView) {
            super(itemView);

        }
    }

    public interface MemberClickInt {
        void click(String id, String name, int type, int position, MemberResponse.Unit unit);
    }
}
