/*
 * Shows family members as rows with the name, the relation and the age, and passes row taps and
 * remove taps to a MemberClick callback set through setUpInterFace. The list reference is kept as
 * given and replaced whole by updateData, which redraws every row. Row taps are forwarded only
 * when the adapter was built with clickable true, while the remove icon reports taps either way.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.helper.NewFamilyMemberHelper;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.List;

public class NewFamilyMemberAdapter extends RecyclerView.Adapter<NewFamilyMemberAdapter.FamilyMemberHolder> {
    Context context;
    List<NewFamilyMemberHelper> list;
    private final Boolean clickable;

    public NewFamilyMemberAdapter(List<NewFamilyMemberHelper> list, Context context,Boolean clickable) {
        this.list = list;
        this.context = context;
        this.clickable=clickable;

    }

    /**
     * Receives both row taps and remove taps; the listeners call it without a null check, so it
     * has to be set before the user can tap a row.
     */
    private MemberClick memberClick;

    @Override
    public int getItemCount() {
        return list.size();
    }


    @NonNull
    @Override
    public FamilyMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_family_memger, parent, false);
        FamilyMemberHolder dataObjectHolder = new FamilyMemberHolder(v);
        // ButterKnife.bind fills the holder's @BindView fields from the inflated row, so they are
        // ready before onBindViewHolder runs.
        ButterKnife.bind(dataObjectHolder, v);
        return dataObjectHolder;
    }

    public void setUpInterFace(MemberClick memberClick) {
        this.memberClick = memberClick;
    }

    public void updateData( List<NewFamilyMemberHelper> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull FamilyMemberHolder holder, final int position) {
        // The name is passed through Tools.toCamelCase and followed by the relation in
        // parentheses, so relation "Son" gives a title of the form "<name> (Son)".
        holder.membername.setText(Tools.toCamelCase(list.get(position).memberName)+" ("+list.get(position).relation+")");
        holder.memberage.setText("Age: "+list.get(position).memberAge);


        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The listener keeps the position from bind time and reads the row through it; the
                // age goes in the second argument, which the interface names memberdob.
                if (clickable) {
                    memberClick.click(list.get(position).memberName,list.get(position).memberAge,list.get(position).relation,position,list.get(position).memberId);
                }
            }
        });

        holder.iv_remove.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                memberClick.remove(list.get(position).memberId,position);
            }
        });

    }

    public class FamilyMemberHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_membername)
        TextView membername;
        @BindView(R.id.textview_memberage)
        TextView memberage;
        @BindView(R.id.iv_remove)
        ImageView iv_remove;

        public FamilyMemberHolder(View itemView) {
            super(itemView);
        }
    }

    public interface MemberClick {
        void click(String memberName, String memberdob, String relation, int position,String id);

        void remove(String id,int position);
    }
}
