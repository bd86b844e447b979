/*
 * Shows property records as cards in a RecyclerView. onCreateViewHolder inflates the trending
 * layout and looks up the card's views once per holder. onBindViewHolder loads the main image with
 * Glide, fills in the name, address, amount and status text, and sets whether the brochure icon
 * and tvRera are visible. Tapping a card opens PropertyDetailsActivity for that property when its
 * inquiry flag is set, and otherwise shows VisitorDetailFragment for the same property id.
 */
package com.daldalix.property.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daldalix.R;
import com.daldalix.property.activity.PropertyDetailsActivity;
import com.daldalix.property.activity.ViewAllPropertyActivity;
import com.daldalix.property.fragment.VisitorDetailFragment;
import com.daldalix.property.response.AllPropertyDataModel;

import java.util.List;

public class AllPropertyAdapter extends RecyclerView.Adapter<AllPropertyAdapter.PropertyViewHloder> {
    /**
     * The list is held by reference, so changes the caller makes to it only appear after a notify
     * call on this adapter.
     */
    List<AllPropertyDataModel.PropertDetails> allPropertyList;
    Context context;
    public AllPropertyAdapter(Context context, List<AllPropertyDataModel.PropertDetails> allPropertyDataModel) {
        this.allPropertyList = allPropertyDataModel;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return allPropertyList.size();
    }

    @NonNull
    @Override
    public PropertyViewHloder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending,parent,false);
        PropertyViewHloder hloder = new PropertyViewHloder(view);
        // The holder's view fields are filled here rather than in its constructor, so a holder
        // made any other way has null views and fails on its first bind.
        hloder.ivNewPine = view.findViewById(R.id.ivNewPine);
        hloder.ivBrochure = view.findViewById(R.id.ivBrochure);
        CardView cardView = view.findViewById(R.id.cv_tranding);
        hloder.tvPrize = view.findViewById(R.id.tvPrize);
        hloder.tvLocation = view.findViewById(R.id.tvLocation);
        hloder.tvRera = view.findViewById(R.id.tvRera);
        hloder.tvPossession = view.findViewById(R.id.tvPossession);
        hloder.tvApartment = view.findViewById(R.id.tvApartment);
        return hloder;
    }

    public class PropertyViewHloder extends RecyclerView.ViewHolder {
        public ImageView ivNewPine;
        public ImageView ivBrochure;
        public TextView tvPrize,tvLocation,tvRera,tvPossession,tvApartment;
        public PropertyViewHloder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PropertyViewHloder holder, int position) {
        Glide.with(context).load(allPropertyList.get(position).getPropertyMainImage()).into(holder.ivNewPine);
        holder.tvApartment.setText(allPropertyList.get(position).getPropertyName());
        holder.tvLocation.setText(allPropertyList.get(position).getPropertyAddress());
        holder.tvPrize.setText(allPropertyList.get(position).getMaxAmount());
        // An empty brochure string hides the icon. INVISIBLE still reserves the icon's space, so
        // the row layout does not shift between rows with and without a brochure.
        if (allPropertyList.get(position).getPropertyBrochure().equalsIgnoreCase("")){
            holder.ivBrochure.setVisibility(View.INVISIBLE);
        }else {
            holder.ivBrochure.setVisibility(View.VISIBLE);
        }
        // Only the exact string "0" shows tvRera. Any other value, for example "1", hides it.
        if (allPropertyList.get(position).getIsReraApproved().equalsIgnoreCase("0")){
            holder.tvRera.setVisibility(View.VISIBLE);
        }else {
            holder.tvRera.setVisibility(View.INVISIBLE);
        }
        holder.tvPossession.setText(allPropertyList.get(position).getPropertyStatusView());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every visible row is rebound before the navigation below runs.
                notifyDataSetChanged();
                // A record whose inquiry is done goes straight to the details screen, with the id
                // passed under the "propertyId" extra.
                if (allPropertyList.get(position).get_is_inquiry_done()){
                    Intent intent= new Intent(context,PropertyDetailsActivity.class);
                    intent.putExtra("propertyId", allPropertyList.get(position).getPropertyId());
                    context.startActivity(intent);
                }else{
                    VisitorDetailFragment dialogFragment = new VisitorDetailFragment(allPropertyList.get(position).getPropertyId(),true);
                    // This cast requires the adapter's context to be a ViewAllPropertyActivity.
                    // Any other context makes this branch throw ClassCastException.
                    dialogFragment.show(((ViewAllPropertyActivity)context).getSupportFragmentManager(), "");
                }
            }
        });
    }
}
