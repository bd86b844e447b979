/*
 * Shows a list of slabs as rows, each with its year and a price prefixed by the stored currency.
 * The adapter inflates raw_slab rows, SlabViewHolder binds its two text views through ButterKnife,
 * and onBindViewHolder fills them from the slab at the row's position.
 */
package com.daldalix.RenewPaymentHistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.RenewPlanDetailsResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;

import java.util.List;

public class SlabAdapter extends RecyclerView.Adapter<SlabAdapter.SlabViewHolder> {
    Context context;
    /**
     * The list passed in is held by reference, not copied. getItemCount reads its size, so a null
     * list fails on the first layout.
     */
    List<RenewPlanDetailsResponse.Slab> slabs;
    PreferenceManager preferenceManager;

    public SlabAdapter(Context context, List<RenewPlanDetailsResponse.Slab> slabs) {
        this.context = context;
        this.slabs = slabs;
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return slabs.size();
    }

    @NonNull
    @Override
    public SlabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_slab, parent, false);
        return new SlabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlabViewHolder holder, int position) {
        holder.txtSlabYear.setText(slabs.get(position).getSlabYear());
        // Currency is read from preferences on every bind and joined to the price with a space.
        // For example, a stored value "USD" and a price "500" show as "USD 500".
        holder.txtSalbAmount.setText(preferenceManager.getValue(VariableBag.CURRENCY) +" " + slabs.get(position).getYearPrice());

    }

    public class SlabViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtSlabYear)
        FincasysTextView txtSlabYear;

        @BindView(R.id.txtSalbAmount)
        FincasysTextView txtSalbAmount;

        public SlabViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
