/*
 * Keeps the selection in each Society's clicked flag, not in the adapter. A list passed to Update
 * therefore shows whatever flags its own objects carry. One click handler serves both the row and
 * its radio button: it flips the tapped society, clears the others and reports through
 * SocietyInterface. When no listener is set the adapter redraws itself; otherwise redrawing is
 * left to the listener, for example by calling update.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.SocietyResponse;

import java.util.List;

/**
 * The societies to choose from, one radio row each with name and address. A tap selects that
 * society (any other selection is cleared) or, tapped again, deselects it, and tells the
 * listener with the society's server address and key.
 */
public class SocietyAdapter extends RecyclerView.Adapter<SocietyAdapter.SocietyHolder> {

    private final Context context;
    private List<SocietyResponse.Society> list;
    private SocietyInterface societyInterface;

    public SocietyAdapter(Context context, List<SocietyResponse.Society> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public SocietyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SocietyHolder(LayoutInflater.from(context).inflate(R.layout.area_list_raw, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SocietyHolder holder, int position) {
        SocietyResponse.Society society = list.get(position);
        String address = society.getSocietyAddress();
        // Example: a society with name "Green Park" and address "Sector 5" shows "Green Park" and
        // "Sector 5" on two lines. A null or empty address shows the name alone.
        holder.selectAreaRb.setText(address == null || address.isEmpty()
                ? society.getSocietyName() : society.getSocietyName() + "\n" + address);
        holder.selectAreaRb.setChecked(society.isClicked());
        View.OnClickListener click = v -> {
            // The position is read at click time because the bound position can be stale after
            // list changes. NO_POSITION drops the tap.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            SocietyResponse.Society picked = list.get(adapterPosition);
            // selected is computed before the flags are cleared. Tapping the checked row therefore
            // leaves every row unchecked and reports selected as false.
            boolean selected = !picked.isClicked();
            for (SocietyResponse.Society other : list) {
                other.setClicked(false);
            }
            picked.setClicked(selected);
            if (societyInterface != null) {
                // The society's subdomain is passed as the baseUrl argument.
                societyInterface.click(picked.getSocietyId(), picked.getSocietyName(), adapterPosition,
                        picked.getSubDomain(), picked.getApiKey(), picked, selected);
            } else {
                update();
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.selectAreaRb.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public void setUpInterface(SocietyInterface societyInterface) {
        this.societyInterface = societyInterface;
    }

    /** Redraws the rows after a selection changed. */
    @SuppressLint("NotifyDataSetChanged")
    public void update() {
        notifyDataSetChanged();
    }

    /** Shows another list (a search result). */
    @SuppressLint("NotifyDataSetChanged")
    public void Update(List<SocietyResponse.Society> list) {
        // Replaces the list reference. Check marks then follow the new list's own flags.
        this.list = list;
        notifyDataSetChanged();
    }

    public interface SocietyInterface {
        void click(String societyId, String societyName, int position, String baseUrl, String apiKey,
                   SocietyResponse.Society society, boolean selected);
    }

    static class SocietyHolder extends RecyclerView.ViewHolder {
        final RadioButton selectAreaRb;

        SocietyHolder(@NonNull View itemView) {
            super(itemView);
            selectAreaRb = itemView.findViewById(R.id.select_area_rb);
        }
    }
}
