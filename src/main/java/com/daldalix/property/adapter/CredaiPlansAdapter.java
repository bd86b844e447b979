/*
 * Shows credit-point plans as cards in a RecyclerView and reports taps on a plan's buy button to a
 * Click callback. Views in each holder are bound by ButterKnife annotations. onBindViewHolder
 * formats a plan's description, amount, point count and name, and takes the button label from
 * PreferenceManager under the key "pay_now". setUp supplies the callback, and updateData swaps the
 * plan list and redraws every row.
 */
package com.daldalix.property.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.property.response.GetPlanDetailsResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;

import java.util.List;

public class CredaiPlansAdapter extends RecyclerView.Adapter<CredaiPlansAdapter.view_credai_plan> {

    LayoutInflater layoutInflater;
    Context context;
    List<GetPlanDetailsResponse.Plan> planList;
    /**
     * Set only through setUp; the buy listener calls it directly, so setUp must run before any buy
     * button is tapped.
     */
    Click click;
    PreferenceManager preferenceManager;


    public CredaiPlansAdapter(Context context, List<GetPlanDetailsResponse.Plan> planList) {
        this.context = context;
        this.planList = planList;
        // A PreferenceManager is created once per adapter from the constructor's context, and
        // every bind reuses it for the button label.
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return planList.size();
    }

    public void setUp(Click b) {
        this.click = b;
    }

    @SuppressLint("all")
    public void updateData(List<GetPlanDetailsResponse.Plan> planList) {
        this.planList = planList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull view_credai_plan holder, int position) {

        // The description gets a " Points" suffix, so "100" displays as "100 Points".
        holder.txt_points_details_credai.setText(planList.get(position).getCreditPointPlanDescripton()+" Points");

        // The amount is shown after a rupee sign with no formatting, so 499 displays as "₹499".
        holder.txt_plan_amount_credai.setText("₹" + planList.get(position).getCreditPointPlanAmount());

        holder.txt_points_credai.setText(planList.get(position).getNoOfCreditPoint());

        holder.txtPropertyPlanName.setText(planList.get(position).getCreditPointPlanName());

        // The label is looked up under the key "pay_now" on every bind, not cached.
        holder.btn_buy_plans.setText(preferenceManager.getJSONKeyStringObject("pay_now"));

        holder.btn_buy_plans.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The plan is fetched with the position captured when the row was bound, and that
                // plan object is passed to the callback.
                click.click(planList.get(position));
            }
        });
    }

    @NonNull
    @Override
    public view_credai_plan onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layout_plans_credai, parent, false);
        return new view_credai_plan(view);
    }

    public static class view_credai_plan extends RecyclerView.ViewHolder {

        @SuppressLint("all")
        @BindView(R.id.cv_plans)
        CardView cv_plans;

        @SuppressLint("all")
        @BindView(R.id.txt_points_details_credai)
        TextView txt_points_details_credai;

        @SuppressLint("all")
        @BindView(R.id.txt_points_credai)
        TextView txt_points_credai;

        @SuppressLint("all")
        @BindView(R.id.txtPropertyPlanName)
        TextView txtPropertyPlanName;

        @SuppressLint("all")
        @BindView(R.id.btn_buy_plans)
        Button btn_buy_plans;

        @SuppressLint("all")
        @BindView(R.id.txt_plan_amount_credai)
        TextView txt_plan_amount_credai;

        public view_credai_plan(@NonNull View itemView) {
            super(itemView);

            // ButterKnife fills the annotated fields from itemView; this must run before any bind
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the plan whose buy button was tapped.
     */
    public interface Click{
        public void click(GetPlanDetailsResponse.Plan plan);
    }
}
