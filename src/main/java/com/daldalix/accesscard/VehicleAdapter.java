/*
 * Shows a list of vehicles in a RecyclerView, one inflated row per AddVehicleModel. Each row takes
 * its label text from PreferenceManager JSON keys and its values from the model. Tapping a row's
 * delete icon passes that row's position to the ClickData callback registered through SetUp.
 * DataUpdate swaps in a new list and redraws every row.
 */
package com.daldalix.accesscard;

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
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;

import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder> {
    /**
     * Assigned only by SetUp, so SetUp has to be called before any delete icon is tapped.
     */
    ClickData clickData;
    PreferenceManager preferenceManager;

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * with no per-item diffing.
     */
    public void DataUpdate(List<AddVehicleModel> vehicleModelList) {
        this.vehicleModelList = vehicleModelList;
        notifyDataSetChanged();
    }

    List<AddVehicleModel> vehicleModelList;

    /**
     * The context is used only to create the PreferenceManager that supplies label text.
     */
    public VehicleAdapter(Context context, List<AddVehicleModel> vehicleModelList) {
        preferenceManager = new PreferenceManager(context);
        this.vehicleModelList = vehicleModelList;
    }


    public void SetUp(ClickData clickData) {
        this.clickData = clickData;
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so the list passed in must not be null.
        return vehicleModelList.size();
    }

    @NonNull
    @Override
    public VehicleViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent,
                       int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new VehicleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_access_card_vehicle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final VehicleViewHolder holder, final int position) {
        // Labels are looked up again on every bind rather than once per holder.
        holder.txtVehicleType.setText(preferenceManager.getJSONKeyStringObject("vehicle_type"));
        holder.txtVehicleModel.setText(preferenceManager.getJSONKeyStringObject("vehicle_model"));
        holder.txtParkingNumber.setText(preferenceManager.getJSONKeyStringObject("allotted_parking_no"));
        holder.txtRTONumber.setText(preferenceManager.getJSONKeyStringObject("rto_number"));

        AddVehicleModel addVehicleModel = vehicleModelList.get(position);
        // Type "0" shows the "bike" text. Any other value, for example "1", shows "car". A null
        // type would throw at this call.
        if (addVehicleModel.getVehicle_type().equalsIgnoreCase("0")) {
            holder.txtVehicleTypeValue.setText(preferenceManager.getJSONKeyStringObject("bike"));

        } else {
            holder.txtVehicleTypeValue.setText(preferenceManager.getJSONKeyStringObject("car"));

        }

        holder.txtVehicleModelValue.setText(addVehicleModel.getVehicle_model());
        holder.txtParkingNumberValue.setText(addVehicleModel.getAllotted_parking_no());
        holder.txtRTONumberValue.setText(addVehicleModel.getVehicle_rto_number());

        holder.img_delete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Sends the position captured when this row was bound. The adapter does not remove
                // the item itself; the ClickData implementation decides what happens.
                clickData.DeleteData(position);
            }
        });


    }

    /**
     * ButterKnife.bind fills these fields through the generated
     * VehicleAdapter$VehicleViewHolder_ViewBinding class.
     */
    public class VehicleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtVehicleType)
        FincasysTextView txtVehicleType;
        @BindView(R.id.txtVehicleTypeValue)
        FincasysTextView txtVehicleTypeValue;
        @BindView(R.id.txtVehicleModel)
        FincasysTextView txtVehicleModel;
        @BindView(R.id.txtVehicleModelValue)
        FincasysTextView txtVehicleModelValue;
        @BindView(R.id.txtParkingNumber)
        FincasysTextView txtParkingNumber;
        @BindView(R.id.txtParkingNumberValue)
        FincasysTextView txtParkingNumberValue;
        @BindView(R.id.txtRTONumber)
        FincasysTextView txtRTONumber;
        @BindView(R.id.txtRTONumberValue)
        FincasysTextView txtRTONumberValue;
        @BindView(R.id.img_delete)
        ImageView img_delete;

        public VehicleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Implemented by the screen that owns the list to handle deleting the row at the given
     * position.
     */
    public interface ClickData {
        void DeleteData(int position);
    }

}
