/*
 * Shows emergency numbers in a searchable list. Each row has the name in camel case, a
 * designation, the uppercase first letter of the name as a badge, and a delete icon shown only for
 * entries that carry a user id. Two list fields are kept: emergencyNumberGetterArrayList holds
 * every entry and emergencyNumberGetterArrayListSearch holds the rows on screen. search filters
 * the first into the second and switches between the RecyclerView and an empty-state view. Row
 * taps and deletes go to the RecyclerOnclickInterFace, which must be set through setUpInterFace
 * before a tap.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.helper.NewEmergencyNumberHelper;
import com.daldalix.networkResponce.EmergencyNumber;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class EmergencyNumberAdapter extends RecyclerView.Adapter<EmergencyNumberAdapter.MyViewHolder> {
    /**
     * The full data set; search always filters from this list, never from the previous result.
     */
    private List<EmergencyNumber> emergencyNumberGetterArrayList;
    /**
     * The rows actually displayed. It points to the same list as the full set until a non-empty
     * search finds matches.
     */
    private List<EmergencyNumber> emergencyNumberGetterArrayListSearch;
    private final Context context;
    private RecyclerOnclickInterFace recyclerOnclick;
    private List<NewEmergencyNumberHelper> list;

    public EmergencyNumberAdapter(List<EmergencyNumber> emergencyNumberGetterArrayList, Context context) {
        this.emergencyNumberGetterArrayList = emergencyNumberGetterArrayList;
        this.emergencyNumberGetterArrayListSearch =emergencyNumberGetterArrayList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return emergencyNumberGetterArrayListSearch.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custome_emergency_number, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Matching is a case-insensitive substring test on the name, using the trimmed query. For
     * example, " amb " becomes "amb", which matches "Ambulance" but not "Police". Entries with a
     * null name never match, and any exception is printed and swallowed.
     */
    public void search(CharSequence constraint, LinearLayout lin_empty, RecyclerView rv) {
        try {
            String charString = constraint.toString().trim();
            // An empty or all-space query restores the full list and shows the RecyclerView again.
            if (charString.isEmpty()) {
                emergencyNumberGetterArrayListSearch = emergencyNumberGetterArrayList;
                rv.setVisibility(View.VISIBLE);
                lin_empty.setVisibility(View.GONE);
                notifyDataSetChanged();
            } else {
                List<EmergencyNumber> arrResultData = new ArrayList<>();
                boolean found = false;

                for (EmergencyNumber data : emergencyNumberGetterArrayList) {
                    if (data.getName() != null && data.getName().toLowerCase().contains(charString.toLowerCase())) {
                        arrResultData.add(data);
                        found = true;
                    }
                }

                // With no match, the displayed list is left as it was, and only the RecyclerView
                // is swapped for lin_empty.
                if (found == true) {
                    emergencyNumberGetterArrayListSearch = arrResultData;
                    rv.setVisibility(View.VISIBLE);
                    lin_empty.setVisibility(View.GONE);
                } else {
                    rv.setVisibility(View.GONE);
                    lin_empty.setVisibility(View.VISIBLE);
                }

                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void setUpInterFace(RecyclerOnclickInterFace recyclerOnclick) {
        this.recyclerOnclick = recyclerOnclick;
    }

    /**
     * Points both the full list and the shown list at the new data, which drops any active filter.
     */
    public void updateData(List<EmergencyNumber> emergencyNumberGetterArrayList) {
        this.emergencyNumberGetterArrayList = emergencyNumberGetterArrayList;
        this.emergencyNumberGetterArrayListSearch = emergencyNumberGetterArrayList;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        try {
            // An exception while setting these texts is printed, and the delete visibility and
            // listeners below are still set.
            holder.textview_emergency_name.setText(Tools.toCamelCase(emergencyNumberGetterArrayListSearch.get(position).getName()));
            holder.textview_emergency_occupation.setText(Tools.toCamelCase(emergencyNumberGetterArrayListSearch.get(position).getDesignation()));

            // For "police" the badge shows "P"; with a null or empty name, the badge text is not
            // changed on this bind.
            if (emergencyNumberGetterArrayListSearch.get(position).getName() != null && emergencyNumberGetterArrayListSearch.get(position).getName().length() > 0) {
               char aChar = emergencyNumberGetterArrayListSearch.get(position).getName().toUpperCase().charAt(0);
               holder. tvShortName.setText(""+aChar);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The delete icon appears only when user_id is non-null and not blank after trimming; a
        // value of " " hides it.
        if (emergencyNumberGetterArrayListSearch.get(position).getUser_id() != null && !emergencyNumberGetterArrayListSearch.get(position).getUser_id().trim().equalsIgnoreCase("")) {
            holder.emergencyCallDelete.setVisibility(View.VISIBLE);
        } else {
            holder.emergencyCallDelete.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Reads the mobile number from the shown list at the position captured at bind
                // time, so it follows the filtered rows, not the full set.
                recyclerOnclick.ClickNext(emergencyNumberGetterArrayListSearch.get(position).getMobile());

            }
        });
        holder.emergencyCallDelete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                recyclerOnclick.onDelete(position, emergencyNumberGetterArrayListSearch.get(position));

            }
        });

    }

    /**
     * Leaves both EmergencyNumber lists null, so getItemCount and binding only work after
     * updateData has been called.
     */
    public EmergencyNumberAdapter(List<NewEmergencyNumberHelper> list, FragmentActivity activity) {
        this.list=list;
        context=activity;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView textview_emergency_name;
        public final TextView tvShortName;

        public final TextView textview_emergency_occupation;
        public final ImageView Call;
        public final ImageView emergencyCallDelete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textview_emergency_name = itemView.findViewById(R.id.textview_emergency);
            tvShortName = itemView.findViewById(R.id.tvShortName);
            textview_emergency_occupation = itemView.findViewById(R.id.textview_emergency_occupation);
            Call = itemView.findViewById(R.id.emergency_call);
            emergencyCallDelete = itemView.findViewById(R.id.emergencyCallDelete);
        }
    }

    /**
     * ClickNext receives the tapped entry's mobile number; onDelete receives the position in the
     * displayed list and the entry itself.
     */
    public interface RecyclerOnclickInterFace {

        void onDelete(final int position, EmergencyNumber emergencyNumberGetter);

        void ClickNext(String MobNo);
    }
}
