/*
 * Shows a RecyclerView list of FamilyHelper entries, one row per member, with an initial, the full
 * name and the relation. onCreateViewHolder inflates the row and binds its views, and
 * onBindViewHolder fills them from the list item at that position. upDate swaps in a new list and
 * redraws every row. The adapter keeps the list reference it is given rather than a copy, so
 * changes the caller makes to that list appear at the next rebind.
 */
package com.daldalix.registration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;

import java.util.List;

public class FamilyRegisterAdapter
        extends RecyclerView.Adapter<FamilyRegisterAdapter.MyHolderFamily> {
    List<FamilyHelper> familyHelpers;
    Context context;

    public FamilyRegisterAdapter(List<FamilyHelper> familyHelpers, Context context) {
        this.familyHelpers = familyHelpers;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return familyHelpers.size();
    }

    @NonNull
    @Override
    public MyHolderFamily onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custome_register_family, parent, false);

        MyHolderFamily vh = new MyHolderFamily(itemView); // pass the view to View Holder
        // The views are bound here because the MyHolderFamily constructor does not bind them, and
        // its view fields stay null without this call.
        ButterKnife.bind(vh,itemView);
        return vh;
    }

    /**
     * Replaces the list reference and then rebinds every row.
     */
    public void upDate(List<FamilyHelper> familyHelpers) {
        this.familyHelpers=familyHelpers;
       notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolderFamily holder, int position) {

        // The initial is the first character of the uppercased first name, so "ravi" shows "R"; a
        // null or empty first name shows nothing.
        if (familyHelpers.get(position).getUserFName() != null &&
                familyHelpers.get(position).getUserFName().length() > 0)
            holder.tvShortName.setText(""+familyHelpers.get(position).getUserFName().toUpperCase().charAt(0));
        else
            holder.tvShortName.setText("");
                // A null first or last name is shown as empty text, e.g. "abc" for a null last
                // name.
                holder.textview_userName.setText(((familyHelpers.get(position).getUserFName() != null ? familyHelpers.get(position).getUserFName() : "")
                + " " + (familyHelpers.get(position).getUserLName() != null ? familyHelpers.get(position).getUserLName() : "")).trim());
        holder.textview_relation.setText( familyHelpers.get(position).getUserRelation());

        holder.iv_remove
                .setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                    }
                });
    }

    /**
     * Its fields are filled by the ButterKnife.bind call in onCreateViewHolder, not by its own
     * constructor.
     */
    public class MyHolderFamily extends RecyclerView.ViewHolder {
        @BindView(R.id.tvShortName)
        FincasysTextView tvShortName;
        @BindView(R.id.textview_userName)
        FincasysTextView textview_userName;
        @BindView(R.id.textview_relation)
        FincasysTextView textview_relation;
        @BindView(R.id.iv_remove)
        ImageView iv_remove;
        public MyHolderFamily(@NonNull View itemView) {
            super(itemView);
        }
    }
}
