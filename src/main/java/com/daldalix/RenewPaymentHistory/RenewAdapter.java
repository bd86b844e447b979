/*
 * Shows a list of renewal packages. Each row gives a name, description, amount and pay-now label,
 * and, when the package has slabs, a nested list built by SlabAdapter. Labels come from
 * PreferenceManager JSON keys and the currency from its stored value. The caller passes the
 * package list and an expiry flag to the constructor, then registers a PaynowClick through
 * SetUpInterface; tapping pay now hands that row's package to it. The expiry flag and each
 * package's active state decide which top icon and whether pay now are shown.
 */
package com.daldalix.RenewPaymentHistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.RenewPlanDetailsResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;

import java.util.List;

public class RenewAdapter extends RecyclerView.Adapter<RenewAdapter.RenewViewHolder> {
    List<RenewPlanDetailsResponse.Package> packages;
    Context context;
    LinearLayoutManager mLayoutManager;
    PreferenceManager preferenceManager;
    PaynowClick paynowClick;
    private RecyclerView.RecycledViewPool viewPool
            = new RecyclerView.RecycledViewPool();
    /**
     * Read for every row in onBindViewHolder; when false, pay now is hidden and the top icons keep
     * the visibility they already had.
     */
    Boolean isExpire;

    public RenewAdapter(Context context, List<RenewPlanDetailsResponse.Package> packages, Boolean isExpire) {
        this.context = context;
        this.packages = packages;
        this.preferenceManager = new PreferenceManager(context);
        this.isExpire = isExpire;

    }

    /**
     * Must be called before any pay-now tap, because the row click handler calls paynowClick
     * without a null check.
     */
    public void SetUpInterface(PaynowClick paynowClick) {
        this.paynowClick = paynowClick;
    }

    /**
     * Receives the Package of the row whose pay-now label was tapped.
     */
    public interface PaynowClick {
        void PayPacakge(RenewPlanDetailsResponse.Package paypacakge);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @NonNull
    @Override
    public RenewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_renew_plan_details, parent, false);
        return new RenewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RenewViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.txtPacakgeName.setText(packages.get(position).getPackageName());
        holder.txtPacakgeDetails.setText(packages.get(position).getPackage_desc());
        holder.txtPayNow.setText(preferenceManager.getJSONKeyStringObject("pay_now"));

        // A null or empty slab list counts as no slabs. With slabs, the amount reads like
        // "<total_amount label> : <currency> 500". Without slabs, it reads "<currency> 500".
        if (packages.get(position).getSlab() != null && packages.get(position).getSlab().size() > 0) {
            holder.recy_slab.setVisibility(View.VISIBLE);
            holder.txtYear.setText("" + preferenceManager.getJSONKeyStringObject("year_in_word"));
            holder.txtAmount.setText("" + preferenceManager.getJSONKeyStringObject("amount"));
            mLayoutManager = new LinearLayoutManager(holder.recy_slab.getContext(), LinearLayoutManager.VERTICAL, false);
            mLayoutManager = new LinearLayoutManager(context);
            // Lets the nested list prepare its first five slab rows ahead of time when it scrolls
            // into the outer list.
            mLayoutManager.setInitialPrefetchItemCount(5);
            holder.recy_slab.setLayoutManager(mLayoutManager);
            // A new SlabAdapter is created on each bind, so a recycled holder shows only the
            // current package's slabs.
            SlabAdapter bottomAdaptar = new SlabAdapter(context, packages.get(position).getSlab());
            holder.recy_slab.setAdapter(bottomAdaptar);
            holder.txtPacakgeAmount.setText(preferenceManager.getJSONKeyStringObject("total_amount") + " : " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + packages.get(position).getPackageAmount());
            holder.lyt_slab.setVisibility(View.VISIBLE);
        } else {
            // Both views are hidden here so a recycled holder that last showed slabs does not keep
            // them.
            holder.lyt_slab.setVisibility(View.GONE);
            holder.recy_slab.setVisibility(View.GONE);
            holder.txtPacakgeAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + packages.get(position).getPackageAmount());
        }
        // Icons and Pay Now change only when isExpire is true. If is_active is null, both
        // icons and Pay Now are hidden.
        if(isExpire){
        // getIs_active yields a Boolean, so null is checked before it is unboxed in the next
        // condition.
        if(packages.get(position).getIs_active()!=null){
        if (packages.get(position).getIs_active()) {
            holder.iv_top_active.setVisibility(View.VISIBLE);
                holder.iv_top_disable.setVisibility(View.GONE);
                holder.txtPayNow.setVisibility(View.VISIBLE);
        }else{
            holder.iv_top_active.setVisibility(View.GONE);
            holder.iv_top_disable.setVisibility(View.VISIBLE);
            holder.txtPayNow.setVisibility(View.GONE);
        }
        }else{
            holder.iv_top_active.setVisibility(View.GONE);
            holder.iv_top_disable.setVisibility(View.GONE);
            holder.txtPayNow.setVisibility(View.GONE);
        }}else{
            holder.txtPayNow.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind and passes the package at the position bound here
        // to the registered PaynowClick.
        holder.txtPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paynowClick.PayPacakge(packages.get(position));
            }
        });


    }


    public class RenewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recy_slab)
        RecyclerView recy_slab;
        @BindView(R.id.txtPacakgeName)
        FincasysTextView txtPacakgeName;
        @BindView(R.id.txtPacakgeDetails)
        FincasysTextView txtPacakgeDetails;
        @BindView(R.id.txtPacakgeAmount)
        FincasysTextView txtPacakgeAmount;
        @BindView(R.id.lyt_slab)
        LinearLayout lyt_slab;
        @BindView(R.id.txtYear)
        FincasysTextView txtYear;
        @BindView(R.id.txtAmount)
        FincasysTextView txtAmount;
        @BindView(R.id.txtPayNow)
        FincasysTextView txtPayNow;
        @BindView(R.id.iv_top_disable)
        ImageView iv_top_disable;
        @BindView(R.id.iv_top_active)
        ImageView iv_top_active;

        public RenewViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
