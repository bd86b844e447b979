/*
 * Shows committee types as selectable tabs. Each row prints the type name, and an active item gets
 * the primary colour with its tabView shown. Tapping a name goes through SetActive, which marks
 * that type active and redraws the list, and then passes the type to the ClickData callback set by
 * SetUpClick. The active flag lives on the CommitteeType objects in the list the caller passed in,
 * so the caller's items carry the change too.
 */
package com.daldalix.associationDetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.AssociationDetailsResponse;
import com.daldalix.utils.FincasysTextView;

import java.util.List;

public class AssociationCategoryAdapter extends RecyclerView.Adapter<AssociationCategoryAdapter.AssociationViewHolder> {

    Context context;
    /**
     * Held by reference as passed in; SetActive writes the active flag into these items.
     */
    List<AssociationDetailsResponse.CommitteeType> committeeTypes;
    ClickData clickData;


    public AssociationCategoryAdapter(Context context,
                                      List<AssociationDetailsResponse.CommitteeType> committeeTypes){
        this.context = context;
        this.committeeTypes = committeeTypes;

    }

    /**
     * Sets active on every item whose id equals CommitteetypeId, ignoring case, and clears it on
     * all the others. With no match, every tab ends up inactive. Each item's getCommitteeTypeId
     * must be non-null.
     */
    public void SetActive(String CommitteetypeId){
        for (int i = 0;i<committeeTypes.size();i++){
            if (committeeTypes.get(i).getCommitteeTypeId().equalsIgnoreCase(CommitteetypeId)){
                committeeTypes.get(i).setActive(true);
            }else {
                committeeTypes.get(i).setActive(false);
            }
            notifyDataSetChanged();

        }
    }

    public void SetUpClick(ClickData clickData){
        this.clickData = clickData;
    }

    @Override
    public int getItemCount() {
        return committeeTypes.size();
    }

    @NonNull
    @Override
    public AssociationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_commitee_category_name,parent,false);
        AssociationViewHolder associationViewHolder = new AssociationViewHolder(view);
        return associationViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AssociationViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.txtCommiteeTypeName.setText(committeeTypes.get(position).getCommitteeTypeName());
        if (committeeTypes.get(position).getActive()){
            holder.txtCommiteeTypeName.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            holder.tabView.setVisibility(View.VISIBLE);
        }else {
            holder.txtCommiteeTypeName.setTextColor(ContextCompat.getColor(context,R.color.black));
            holder.tabView.setVisibility(View.GONE);
        }


        // Marks this type active before calling the callback, so the strip already shows the new
        // selection when DataClick runs. clickData must be set through SetUpClick before any tap.
        holder.txtCommiteeTypeName.setOnClickListener(v -> {
            SetActive(committeeTypes.get(position).getCommitteeTypeId());
            clickData.DataClick(committeeTypes.get(position));

        });
    }

    public class AssociationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtCommiteeTypeName)
        FincasysTextView txtCommiteeTypeName;
        @BindView(R.id.tabView)
        LinearLayout tabView;


        public AssociationViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the two @BindView fields from the row; this adapter binds here rather than in
            // onCreateViewHolder.
            ButterKnife.bind(this,itemView);
        }
    }
    public interface ClickData{
        public void DataClick(AssociationDetailsResponse.CommitteeType committeeType);
    }
}
