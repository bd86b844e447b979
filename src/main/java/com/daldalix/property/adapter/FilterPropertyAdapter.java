/*
 * Shows a row of selectable filter cards for either property types or property statuses. The flag
 * field picks the list: 0 means types, anything else means statuses. Each bind gives the card at
 * the stored selected index the primary border and every other card the grey border. A click
 * stores the new index, passes that item's value string to the registered SelectCardInterface, and
 * redraws the whole list so exactly one card stays highlighted. setUpCard must be called before
 * any card is tapped, because the click handler calls the listener directly.
 */
package com.daldalix.property.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.property.response.GetBuilderPropertyResponse;
import com.daldalix.utils.OnSingleClickListener;

import java.util.List;

public class FilterPropertyAdapter extends RecyclerView.Adapter<FilterPropertyAdapter.view_filter_property> {
    Context context;
    LayoutInflater layoutInflater;
    List<GetBuilderPropertyResponse.PropertyStatus> propertyStatus;
    List<GetBuilderPropertyResponse.PropertyType> propertyTypes;
    /**
     * Selected index into propertyStatus; only the card at this position gets the primary border,
     * and a value outside the list range, such as -1, highlights none.
     */
    int po_status;
    /**
     * Selected index into propertyTypes, used the same way as po_status while flag is 0.
     */
    int po_type;
    SelectCardInterface selectCardInterface;
    /**
     * Mode switch read by getItemCount and onBindViewHolder: 0 selects propertyTypes, and any
     * other value, including this default of -1, selects propertyStatus.
     */
    int flag = -1;

    /**
     * Status mode: flag keeps its default of -1, so the adapter reads propertyStatus.
     */
    public FilterPropertyAdapter(Context context, List<GetBuilderPropertyResponse.PropertyStatus> propertyStatus, int po_status) {
        this.context = context;
        this.propertyStatus = propertyStatus;
        this.po_status = po_status;
    }

    /**
     * Callers pass flag 0 for the type list to be used; any other value makes the adapter read
     * propertyStatus instead.
     */
    public FilterPropertyAdapter(Context context, List<GetBuilderPropertyResponse.PropertyType> propertyTypes, int flag, int po_type) {
        this.context = context;
        this.flag = flag;
        this.po_type = po_type;
        this.propertyTypes = propertyTypes;
    }

    @Override
    public int getItemCount() {
        // The counted list must be the one bound in onBindViewHolder, so both branch on the same
        // flag test.
        if (flag == 0) {
            return propertyTypes.size();
        } else {
            return propertyStatus.size();
        }
    }

    public void setUpCard(SelectCardInterface selectCardInterface) {
        this.selectCardInterface = selectCardInterface;
    }

    /**
     * Leaves flag unchanged, so the new statuses are shown only while the adapter is not in type
     * mode.
     */
    public void updateStatusList(List<GetBuilderPropertyResponse.PropertyStatus> propertyStatus, int po_status) {
        this.propertyStatus = propertyStatus;
        this.po_status = po_status;
        notifyDataSetChanged();
    }

    /**
     * Also resets flag, so this can switch an adapter built for statuses into type mode.
     */
    public void updateTypeList(List<GetBuilderPropertyResponse.PropertyType> propertyTypes, int flag, int po_type) {
        this.propertyTypes = propertyTypes;
        this.po_type = po_type;
        this.flag = flag;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public view_filter_property onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.card_property_filter, parent, false);
        return new view_filter_property(view);
    }

    @SuppressLint("all")
    @Override
    public void onBindViewHolder(@NonNull view_filter_property holder, final int position) {

        if (flag == 0) {
            // For example, with po_type 2 only the third card gets border_primary_light.
            if (po_type == position) {
                holder.cv_main.setBackground(context.getResources().getDrawable(R.drawable.border_primary_light));
            } else {
                holder.cv_main.setBackground(context.getResources().getDrawable(R.drawable.border_grey_light));
            }
            holder.txtPropertyTypeName.setText(propertyTypes.get(position).getPropertTypeView());
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @SuppressLint("all")
                @Override
                public void onSingleClick(View v) {
                    // position is the value captured when this card was bound; the full refresh
                    // then rebinds every card, so the previously highlighted one turns grey.
                    po_type = position;
                    selectCardInterface.setClick(propertyTypes.get(po_type).getPropertType());
                    notifyDataSetChanged();
                }
            });

        } else {
            if (po_status == position) {
                holder.cv_main.setBackground(context.getResources().getDrawable(R.drawable.border_primary_light));
            } else {
                holder.cv_main.setBackground(context.getResources().getDrawable(R.drawable.border_grey_light));
            }
            holder.txtPropertyTypeName.setText(propertyStatus.get(position).getPropertStatusView());
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @SuppressLint("all")
                @Override
                public void onSingleClick(View v) {
                    po_status = position;
                    // The listener receives getPropertStatus, while the card text comes from
                    // getPropertStatusView.
                    selectCardInterface.setClick(propertyStatus.get(po_status).getPropertStatus());
                    notifyDataSetChanged();
                }
            });

        }


    }

    public static class view_filter_property extends RecyclerView.ViewHolder {
        TextView txtPropertyTypeName;
        LinearLayout cv_main;

        public view_filter_property(@NonNull View itemView) {
            super(itemView);
            txtPropertyTypeName = itemView.findViewById(R.id.txtPropertyTypeName);
            cv_main = itemView.findViewById(R.id.cv_main);
        }
    }

    /**
     * Callback that receives the value string of the tapped card.
     */
    public interface SelectCardInterface {
        void setClick(String value);
    }
}
