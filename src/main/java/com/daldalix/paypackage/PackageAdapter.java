/*
 * All rows share one selected index. Each bind checks a row's radio from that index, and a tap on
 * the row or on its radio updates the index, reports the package, then redraws every row so the
 * previously checked radio clears. Until the first tap no package is selected and the listener is
 * not called.
 */
package com.daldalix.paypackage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.MyUnitResponse;

import java.util.List;

/**
 * The membership packages to pick at registration: name and amount, one radio each. A tap
 * selects that package and tells the listener.
 */
public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageHolder> {

    private final Context context;
    private final List<MyUnitResponse.Package> packages;
    /**
     * NO_POSITION (-1) matches no row, so every radio starts unchecked.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private PayClick payClick;

    public PackageAdapter(Context context, List<MyUnitResponse.Package> packages) {
        this.context = context;
        this.packages = packages;
    }

    @NonNull
    @Override
    public PackageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackageHolder(LayoutInflater.from(context).inflate(R.layout.area_list_raw, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull PackageHolder holder, int position) {
        MyUnitResponse.Package item = packages.get(position);
        // Name and amount share one radio label, on two lines.
        holder.selectAreaRb.setText(item.getPackage_name() + "\n" + item.getPackage_amount());
        holder.selectAreaRb.setChecked(position == selectedPosition);
        View.OnClickListener click = v -> {
            // The holder's position is read at tap time rather than captured at bind time, because
            // rows can shift after binding. It is NO_POSITION for a removed row; the check below
            // then skips the listener, and the redraw leaves no radio checked.
            selectedPosition = holder.getAdapterPosition();
            if (payClick != null && selectedPosition != RecyclerView.NO_POSITION) {
                payClick.btnPayClick(packages.get(selectedPosition));
            }
            // The row index of the old selection is not kept, so a full redraw is the only way its
            // radio gets unchecked.
            notifyDataSetChanged();
        };
        holder.itemView.setOnClickListener(click);
        holder.selectAreaRb.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return packages == null ? 0 : packages.size();
    }

    public void SetUpInterface(PayClick payClick) {
        this.payClick = payClick;
    }

    public interface PayClick {
        void btnPayClick(MyUnitResponse.Package pkg);
    }

    static class PackageHolder extends RecyclerView.ViewHolder {
        final RadioButton selectAreaRb;

        PackageHolder(@NonNull View itemView) {
            super(itemView);
            selectAreaRb = itemView.findViewById(R.id.select_area_rb);
        }
    }
}
