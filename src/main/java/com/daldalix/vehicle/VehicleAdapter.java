/*
 * Shows vehicles in a RecyclerView and lets the screen filter them by text. The full list passed
 * in is kept in vehicleLists, and SearchVehicleLists is what is actually displayed. Both start as
 * the same list, and search swaps the displayed one for a filtered copy or back to the full list.
 * Each row is styled by whether the vehicle belongs to the registered user, as read from
 * PreferenceManager. Row taps go to the VehicleClick set through SetUpInterface.
 */
package com.daldalix.vehicle;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.VehicleResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder> {

    Context context;
    /**
     * The full, unfiltered list. search always filters from this one, never from the previous
     * result.
     */
    List<VehicleResponse.VehicleList> vehicleLists;
    /**
     * The list currently shown. getItemCount and onBindViewHolder read only this one.
     */
    List<VehicleResponse.VehicleList> SearchVehicleLists;
    PreferenceManager preferenceManager;
    VehicleClick vehicleClick;

    public VehicleAdapter(Context context, List<VehicleResponse.VehicleList> vehicleLists) {
        this.context = context;
        this.vehicleLists = vehicleLists;
        this.SearchVehicleLists = vehicleLists;
        preferenceManager = new PreferenceManager(context);
    }

    /**
     * Until this is called vehicleClick stays null, so the first edit, delete, QR or photo tap
     * would throw.
     */
    public void SetUpInterface(VehicleClick businessClick) {
        vehicleClick = businessClick;
    }
    @Override
    public int getItemCount() {
        return SearchVehicleLists.size();
    }

    @NonNull
    @Override
    public VehicleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_vehicle, parent, false);
        return new VehicleViewHolder(view);
    }

    /**
     * Filters on the trimmed text, and blank text restores the full list. Otherwise a row matches
     * when its vehicle number, owner name or company name contains the text, ignoring case, or
     * when its generated number equals the text, ignoring case. For "ab", vehicle number
     * "MH12AB34" matches, but generated number "AB1" does not. The recycler and the not-found view
     * swap visibility depending on whether anything matched.
     */
    public void search(CharSequence charSequence, LinearLayout linearLayoutNotFound, RecyclerView recyclerView) {
        try {
            String charString = charSequence.toString().trim();
            if (charString.isEmpty()) {
                SearchVehicleLists = vehicleLists;
                recyclerView.setVisibility(VISIBLE);
                linearLayoutNotFound.setVisibility(GONE);
                notifyDataSetChanged();
            } else {
                boolean isFilterDataAvail = false;


                List<VehicleResponse.VehicleList> filteredList = new ArrayList<>();
                for (VehicleResponse.VehicleList row : vehicleLists) {
                    if (row.getVehicleNumber().toLowerCase().contains(charString.toLowerCase()) ||
                            row.getUser_full_name().toLowerCase().contains(charString.toLowerCase()) ||
                            row.getCompany_name().toLowerCase().contains(charString.toLowerCase()) ||
                            row.getGenerate_number().equalsIgnoreCase(charString.toLowerCase())) {
                        filteredList.add(row);
                        isFilterDataAvail = true;
                    }
                }
                // With no match, the displayed list is left as it was and only the recycler is
                // hidden. The next matching query or a blank query replaces it.
                if (isFilterDataAvail) {
                    SearchVehicleLists = filteredList;
                    recyclerView.setVisibility(VISIBLE);
                    linearLayoutNotFound.setVisibility(GONE);
                } else {
                    recyclerView.setVisibility(GONE);
                    linearLayoutNotFound.setVisibility(VISIBLE);
                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBindViewHolder(@NonNull VehicleViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Rows owned by the registered user show the edit, delete, QR and status views and hide
        // the mobile block. Other users' rows show only the mobile block. Both branches set every
        // one of these visibilities because holders are reused across rows.
        if (preferenceManager.getRegisteredUserId().equalsIgnoreCase(SearchVehicleLists.get(position).getUserId())) {
            holder.iv_edit.setVisibility(VISIBLE);
            holder.iv_delete.setVisibility(VISIBLE);
            holder.iv_qr_code.setVisibility(VISIBLE);
            holder.lyt_mobile.setVisibility(GONE);
            holder.txt_vehicle_status.setVisibility(VISIBLE);

            // Status "0" shows the "pending" text, and any other value shows "approve".
            if (SearchVehicleLists.get(position).getVehicle_status().equalsIgnoreCase("0")) {
                holder.txt_vehicle_status.setText(preferenceManager.getJSONKeyStringObject("pending"));
            } else {
                holder.txt_vehicle_status.setText(preferenceManager.getJSONKeyStringObject("approve"));
            }
        } else {
            holder.iv_edit.setVisibility(GONE);
            holder.iv_delete.setVisibility(GONE);
            holder.iv_qr_code.setVisibility(GONE);
            holder.lyt_mobile.setVisibility(VISIBLE);
            holder.txt_vehicle_status.setVisibility(GONE);
        }

        // Labels are looked up by key through PreferenceManager. A colon is appended to each, and
        // the mobile label gets a space before its colon.
        holder.tvUserNametitle.setText(preferenceManager.getJSONKeyStringObject("name") + ":");
        holder.tvCompanyNameTitle.setText(preferenceManager.getJSONKeyStringObject("company_name") + ":");
        holder.tvMobileNumberTitle.setText(preferenceManager.getJSONKeyStringObject("mobile_no") + " :");

        holder.txt_vehicleNumber.setText(SearchVehicleLists.get(position).getVehicleNumber());
        holder.tvUserName.setText(SearchVehicleLists.get(position).getUser_full_name());
        holder.tvMobileNumber.setText(SearchVehicleLists.get(position).getUser_mobile());
        holder.tvCompanyName.setText(SearchVehicleLists.get(position).getCompany_name());

        Tools.displayImage(context, holder.img_item, SearchVehicleLists.get(position).getVehiclePhoto());

        // Type "1" shows the bike icon, and every other value shows the car icon.
        if (SearchVehicleLists.get(position).getVehicleType().equalsIgnoreCase("1")) {
            Tools.displayImageOriginal(context, holder.imgVehicleType, R.drawable.ic_bike);
        } else {
            Tools.displayImageOriginal(context, holder.imgVehicleType, R.drawable.iic_car);
        }

        // Each handler looks up the row again at tap time, using the position captured at bind
        // time, and passes it to vehicleClick.
        holder.iv_edit.setOnClickListener(view -> {
            vehicleClick.EditData(SearchVehicleLists.get(position));
        });

        holder.iv_delete.setOnClickListener(view -> {
            vehicleClick.DeleteData(SearchVehicleLists.get(position));
        });

        holder.iv_qr_code.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                vehicleClick.ViewQRCode(SearchVehicleLists.get(position));
            }
        });

        holder.img_item.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                vehicleClick.ViewVehiclePhoto(SearchVehicleLists.get(position));
            }
        });
    }

    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills the annotated fields from
     * itemView, so they can be used right after construction.
     */
    public class VehicleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvUserNametitle)
        FincasysTextView tvUserNametitle;
        @BindView(R.id.tvUserName)
        FincasysTextView tvUserName;
        @BindView(R.id.tvCompanyNameTitle)
        FincasysTextView tvCompanyNameTitle;
        @BindView(R.id.tvCompanyName)
        FincasysTextView tvCompanyName;
        @BindView(R.id.tvMobileNumberTitle)
        FincasysTextView tvMobileNumberTitle;
        @BindView(R.id.tvMobileNumber)
        FincasysTextView tvMobileNumber;
        @BindView(R.id.imgVehicleType)
        ImageView imgVehicleType;
        @BindView(R.id.iv_qr_code)
        ImageView iv_qr_code;
        @BindView(R.id.iv_edit)
        ImageView iv_edit;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.img_item)
        ImageView img_item;
        @BindView(R.id.txt_vehicleNumber)
        FincasysTextView txt_vehicleNumber;
        @BindView(R.id.lyt_mobile)
        LinearLayout lyt_mobile;
        @BindView(R.id.txt_vehicle_status)
        FincasysTextView txt_vehicle_status;

        public VehicleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for row actions. Each one receives the tapped vehicle from the displayed list.
     */
    public interface VehicleClick {
        void EditData(VehicleResponse.VehicleList vehicleList);

        void DeleteData(VehicleResponse.VehicleList vehicleList);

        void ViewQRCode(VehicleResponse.VehicleList vehicleList);

        void ViewVehiclePhoto(VehicleResponse.VehicleList vehicleList);
    }
}
