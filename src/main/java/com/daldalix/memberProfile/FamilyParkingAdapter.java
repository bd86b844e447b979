/*
 * Lists a member's parking entries, one NewMemberResponse.MyParking per row. onCreateViewHolder
 * inflates the parking row layout and binds its fields into the holder. onBindViewHolder splits
 * the vehicle number into two labels, picks a car or bike icon from the parking type, and hides
 * the divider on the last row. The list is the caller's instance.
 */
package com.daldalix.memberProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.NewMemberResponse;
import com.daldalix.utils.FincasysTextView;

import java.util.List;

public class FamilyParkingAdapter extends RecyclerView.Adapter<FamilyParkingAdapter.FamilyMemberHolder> {
    Context context;
    /**
     * Read directly on every bind and size check, so it must not be null.
     */
    List<NewMemberResponse.MyParking> memberList;


    public FamilyParkingAdapter(Context context, List<NewMemberResponse.MyParking> memberList) {
        this.context = context;
        this.memberList = memberList;

    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    @NonNull
    @Override
    public FamilyMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_family_member_parking, parent, false);
        FamilyParkingAdapter.FamilyMemberHolder viewHolder = new FamilyParkingAdapter.FamilyMemberHolder(view);
        // Without this the holder's fields stay null and binding throws.
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull FamilyMemberHolder holder, int position) {
        try {

            // The value is split on "~". Element 0 goes to tvVehiNoArea and element 1 to tvVehiNo,
            // so "X~123" shows "123" and "X". With no "~", or a null value, the exception is
            // caught and both texts stay empty.
            holder.tvVehiNo.setTextWithMarquee("");
            holder.tvVehiNoArea.setTextWithMarquee("");
            String[] PoolTypeId = memberList.get(position).getVehicleNo().split("~");

            holder.tvVehiNo.setTextWithMarquee("" + PoolTypeId[1]);

            holder.tvVehiNoArea.setTextWithMarquee("" + PoolTypeId[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A type of "0", ignoring case, shows the car icon, and any other value shows the bike
        // icon. This line is outside the try, so a null type throws.
        if (memberList.get(position).getParkingType().equalsIgnoreCase("0")) {
            holder.ivVehicleImage.setImageResource(R.drawable.iic_car);
        } else {
            holder.ivVehicleImage.setImageResource(R.drawable.ic_bike);
        }

        // The divider is hidden only on the last row: with 3 entries, position 2 hides it and
        // positions 0 and 1 show it. Both branches set it, because recycled holders keep their old
        // visibility.
        if (position ==memberList.size()-1 ){
            holder.view.setVisibility(View.GONE);
        }else {
            holder.view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    @SuppressLint({"NonConstantResourceId"})

    public class FamilyMemberHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_vehi_no)
        FincasysTextView tvVehiNo;
        @BindView(R.id.tv_vehi_no_area)
        FincasysTextView tvVehiNoArea;

        @BindView(R.id.ivVehicleImage)
        ImageView ivVehicleImage;
        @BindView(R.id.view)
        View view;

        public FamilyMemberHolder(View view) {
            super(view);
        }
    }
}
