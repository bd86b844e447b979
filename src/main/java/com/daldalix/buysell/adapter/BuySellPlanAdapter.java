/*
 * Shows a list of buy/sell plans in a RecyclerView, inflating one item layout per plan and drawing
 * a border around the selected one. Each holder gets its views through ButterKnife, and
 * onBindViewHolder fills in the price, name and description and wires up the choose button. A
 * click first passes the plan to the PayClick listener, then marks that plan alone as selected
 * through setTrue and redraws every row. The selection lives in each plan's is_click flag inside
 * the list that the caller passes in.
 */
package com.daldalix.buysell.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.buysell.response.BuySellPlanResponse;

import java.util.List;

public class BuySellPlanAdapter  extends RecyclerView.Adapter<BuySellPlanAdapter.BuySellPanViewHolder>{

    /**
     * Stored as passed, not copied; setTrue changes the is_click flags of these plan objects in
     * place.
     */
    List<BuySellPlanResponse.BuySellPlan> packageList;
    Context context;
    PayClick payClick;

    public BuySellPlanAdapter(Context context, List<BuySellPlanResponse.BuySellPlan> packageList) {
        this.context = context;
        this.packageList = packageList;
    }

    /**
     * The listener is called without a null check on every choose-button click, so this must be
     * set before any row can be clicked.
     */
    public void SetUpInterface(PayClick payClick) {
        this.payClick = payClick;
    }

    @Override
    public int getItemCount() {
        // Row count is the current list size; a null list would throw here.
        return packageList.size();
    }

    @NonNull
    @Override
    public BuySellPanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_buy_sell_plan, parent, false);
        return new BuySellPanViewHolder(view);
    }

    // Marks only the plan with the given id as selected.
    public void setTrue(String buySellPlanId){
        // Ids are compared ignoring case. For example, with ids "P1", "p1" and "P2", setTrue("P1")
        // flags the first two and clears the third. A plan whose id is null throws here.
        for(int i=0;i<packageList.size();i++){
            if(packageList.get(i).getBuySellPlanId().equalsIgnoreCase(buySellPlanId)) {
                packageList.get(i).setIs_click(true);
            }else{
                packageList.get(i).setIs_click(false);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BuySellPanViewHolder holder, @SuppressLint("RecyclerView") int position) {

        if(packageList.get(position).isIs_click()){
            holder.lyt_border.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_boder_pacakge_select));
        }else{
            // Resource 0 clears the background, which removes a border left on a recycled view by
            // the row it showed before.
            holder.lyt_border.setBackgroundResource(0);
        }
        holder.tvPriceWithGST.setText(packageList.get(position).getPlanAmount());
        holder.tvPlanDuration.setText(packageList.get(position).getPlanName());
        holder.tvGSTDetail.setText(packageList.get(position).getPlanDescription());
        // The lambda keeps the position from bind time. notifyDataSetChanged rebinds every row
        // after the click, so the position is refreshed before the next click.
        holder.btnChoosePlan.setOnClickListener(v -> {
            payClick.btnPayClick(packageList.get(position));
            setTrue(packageList.get(position).getBuySellPlanId());
            // Redraws all rows so that the border moves from the previously selected plan to the
            // one just chosen.
            notifyDataSetChanged();
        });
    }

    public class BuySellPanViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvRSSymbol)
        TextView tvRSSymbol;
        @BindView(R.id.tvPriceWithGST)
        TextView tvPriceWithGST;
        @BindView(R.id.tvPlanDuration)
        TextView tvPlanDuration;
        @BindView(R.id.tvPlanOriginalPrice)
        TextView tvPlanOriginalPrice;
        @BindView(R.id.tvGSTDetail)
        TextView tvGSTDetail;
        @BindView(R.id.tvPriceWithGSTSpecDiscount)
        TextView tvPriceWithGSTSpecDiscount;
        @BindView(R.id.tvRSSymbolTwo)
        TextView tvRSSymbolTwo;
        @BindView(R.id.linLaySpecDis)
        LinearLayout linLaySpecDis;
        @BindView(R.id.btnChoosePlan)
        Button btnChoosePlan;
        @BindView(R.id.lyt_border)
        LinearLayout lyt_border;
        @BindView(R.id.iv_top_disable)
        ImageView iv_top_disable;
        @BindView(R.id.iv_top_active)
        ImageView iv_top_active;


        public BuySellPanViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback that receives the plan chosen on a button click, before the selection is updated.
     */
    public interface PayClick {
        void btnPayClick(BuySellPlanResponse.BuySellPlan buySellPlan);
    }
}
