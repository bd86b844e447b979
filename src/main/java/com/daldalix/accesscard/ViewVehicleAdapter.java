/*
 * Lists an access card's vehicles with one inflated row each, read only. Every label comes from
 * the preferences by JSON key, and the values come from the Vehicle at that position.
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
import com.daldalix.networkResponce.ViewAccessCardDetails;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;

import java.util.List;

/**
 * The vehicles of an access card, read only: the rows of VehicleAdapter without the delete icon.
 */
public class ViewVehicleAdapter extends RecyclerView.Adapter<ViewVehicleAdapter.VehicleViewHolder> {
    /**
     * Source of the translated label texts, looked up by key on each bind.
     */
    private final PreferenceManager preferenceManager;
    private final List<ViewAccessCardDetails.Vehicle> vehicleList;

    public ViewVehicleAdapter(Context context, List<ViewAccessCardDetails.Vehicle> vehicleList) {
        preferenceManager = new PreferenceManager(context);
        this.vehicleList = vehicleList;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; a null list throws here as soon as RecyclerView asks for the
        // count.
        return vehicleList.size();
    }

    @NonNull
    @Override
    public VehicleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent at inflation, since RecyclerView adds the row itself.
        return new VehicleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_access_card_vehicle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleViewHolder holder, int position) {
        // The field labels are fetched again for every row because the holder does not keep them
        // between binds.
        holder.txtVehicleType.setText(preferenceManager.getJSONKeyStringObject("vehicle_type"));
        holder.txtVehicleModel.setText(preferenceManager.getJSONKeyStringObject("vehicle_model"));
        holder.txtParkingNumber.setText(preferenceManager.getJSONKeyStringObject("allotted_parking_no"));
        holder.txtRTONumber.setText(preferenceManager.getJSONKeyStringObject("rto_number"));

        ViewAccessCardDetails.Vehicle vehicle = vehicleList.get(position);
        // As in VehicleAdapter: type "0" is a bike, any other type a car.
        if ("0".equalsIgnoreCase(vehicle.getVehicleType())) {
            holder.txtVehicleTypeValue.setText(preferenceManager.getJSONKeyStringObject("bike"));
        } else {
            holder.txtVehicleTypeValue.setText(preferenceManager.getJSONKeyStringObject("car"));
        }
        holder.txtVehicleModelValue.setText(vehicle.getVehicleModel());
        holder.txtParkingNumberValue.setText(vehicle.getAllottedParkingNo());
        holder.txtRTONumberValue.setText(vehicle.getVehicleRtoNumber());
        // Set on every bind, so a recycled row never shows the icon.
        holder.img_delete.setVisibility(View.GONE);
    }

    public static class VehicleViewHolder extends RecyclerView.ViewHolder {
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
}
