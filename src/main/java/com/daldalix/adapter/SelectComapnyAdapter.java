/*
 * Shows visitor sub-types as selectable avatars, marking a selected one with a green border, green
 * name and a check icon. Selection comes from each entry's clicked flag and, while isFirst is
 * false, from matching the row name against the visitFrom of the record passed in. Taps report
 * through RecyclerClick, which must be set with SetUpInterface first. isFirst is shared by all
 * binds, so once it is set, name matching stops for every row.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.DailyVisitorResponse;
import com.daldalix.networkResponce.ExVisitorResponse;
import com.daldalix.networkResponce.ParcelResponse;
import com.daldalix.networkResponce.VisitorTypeResponse;
import com.daldalix.utils.Tools;

import java.util.List;

public class SelectComapnyAdapter extends RecyclerView.Adapter<SelectComapnyAdapter.UserSelectViewHolder> {

    private final Context context;
    private final List<VisitorTypeResponse.VisitorSubType> visitorSubTypes;
    private RecyclerClick recyclerClick;
    /**
     * Starts as the constructor argument. It becomes true when a clicked entry is bound or an
     * unselected row is tapped, and nothing here sets it back to false.
     */
    private boolean isFirst;
    /**
     * Fallback name for the parcel case when no parcel record is given; only the parcel
     * constructor sets it.
     */
    private String visitFrom;
    private int pos = -1;
    private ExVisitorResponse.Visitor visitor;
    private DailyVisitorResponse.Visitor dailyVisitor;
    private ParcelResponse.Parcel parcel;
    /**
     * isCabDelivery, isParcel or isDailyVisitor, compared ignoring case, picks which record's
     * visitFrom is matched; any other value means no name matching. It must not be null, since
     * equalsIgnoreCase is called on it.
     */
    private final String isCheckDialog;

    /**
     * Each constructor stores only its own record, so isCheckDialog has to name that kind; the
     * other records stay null.
     */
    public SelectComapnyAdapter(Context context, List<VisitorTypeResponse.VisitorSubType> visitorSubTypes, boolean first, ExVisitorResponse.Visitor visitor, String isCheckDialog) {
        this.context = context;
        this.visitorSubTypes = visitorSubTypes;
        isFirst = first;
        this.visitor = visitor;
        this.isCheckDialog = isCheckDialog;
    }

    public SelectComapnyAdapter(Context context, List<VisitorTypeResponse.VisitorSubType> visitorSubTypes, boolean first, ParcelResponse.Parcel visitor, String isCheckDialog, String visitFrom) {
        this.context = context;
        this.visitorSubTypes = visitorSubTypes;
        isFirst = first;
        this.parcel = visitor;
        this.isCheckDialog = isCheckDialog;
        this.visitFrom = visitFrom;
    }

    public SelectComapnyAdapter(Context context, List<VisitorTypeResponse.VisitorSubType> visitorSubTypes, boolean first, DailyVisitorResponse.Visitor visitor, String isCheckDialog) {
        this.context = context;
        this.visitorSubTypes = visitorSubTypes;
        isFirst = first;
        this.dailyVisitor = visitor;
        this.isCheckDialog = isCheckDialog;
    }

    public void SetUpInterface(RecyclerClick intrtface) {
        this.recyclerClick = intrtface;
    }

    @Override
    public int getItemCount() {
        return visitorSubTypes.size();
    }

    @NonNull
    @Override
    public UserSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_single_user, parent, false);
        UserSelectViewHolder sub = new UserSelectViewHolder(view);
        ButterKnife.bind(sub, view);
        return sub;
    }

    /**
     * Clears every clicked flag but does not redraw, so visible rows keep their look until the
     * next notify or rebind.
     */
    public void set() {
        for (VisitorTypeResponse.VisitorSubType subType : visitorSubTypes) {
            subType.setClicked(false);
        }
    }

    public void update(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull UserSelectViewHolder holder, int position) {
        Tools.displayImageProfileCir(context, holder.user_profile_image, visitorSubTypes.get(position).getVisitor_sub_image());
        holder.user_name.setText(visitorSubTypes.get(position).getVisitorSubTypeName());

        // A clicked entry is drawn as selected and sets isFirst, which skips name matching for
        // this row and for every row bound after it.
        if (visitorSubTypes.get(position).isClicked()) {
            isFirst = true;
            holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.green_600));
            holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.green_600));
            holder.img_check.setVisibility(View.VISIBLE);
            // Tapping a selected avatar clears its flag, redraws, and reports isCheck false. The
            // listener is set again on each bind, replacing the one left from the holder's
            // previous row.
            holder.user_profile_image.setOnClickListener(view -> {
                visitorSubTypes.get(position).setClicked(false);
                notifyDataSetChanged();
                recyclerClick.ClickUser(position, visitorSubTypes.get(position).getVisitorSubTypeName(), false, visitorSubTypes.get(position).getVisitor_sub_image(), visitorSubTypes.get(position).getVisitorSubTypeId());
            });
        } else {
            holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.img_check.setVisibility(View.GONE);
            // The tap reports isCheck true but does not set the entry's clicked flag. The row
            // shows as selected only if that flag is set before rows are rebound.
            holder.user_profile_image.setOnClickListener(view -> {
                isFirst = true;
                notifyDataSetChanged();
                recyclerClick.ClickUser(position, visitorSubTypes.get(position).getVisitorSubTypeName(), true, visitorSubTypes.get(position).getVisitor_sub_image(), visitorSubTypes.get(position).getVisitorSubTypeId());
            });
        }
        // Name matching runs after the styling above and overrides it, but only while isFirst is
        // still false.
        if (!isFirst) {
            if (isCheckDialog.equalsIgnoreCase("isCabDelivery")) {
                checkPositon(visitor.getVisitFrom(), holder.user_name.getText().toString(), holder.user_name, holder.user_profile_image, holder.img_check);
            } else if (isCheckDialog.equalsIgnoreCase("isParcel")) {

                // With no parcel record, the visitFrom string given to the parcel constructor is
                // matched instead.
                if (parcel != null) {
                    checkPositon(parcel.getVisitFrom(), holder.user_name.getText().toString(), holder.user_name, holder.user_profile_image, holder.img_check);
                } else {
                    checkPositon(visitFrom, holder.user_name.getText().toString(), holder.user_name, holder.user_profile_image, holder.img_check);
                }
            } else if (isCheckDialog.equalsIgnoreCase("isDailyVisitor")) {
                checkPositon(dailyVisitor.getVisitFrom(), holder.user_name.getText().toString(), holder.user_name, holder.user_profile_image, holder.img_check);
            }
        }
    }

    /**
     * The comparison ignores case: visitFrom "Courier" with row name "courier" gives the green,
     * checked look, while any other name gets the default border, black text and a hidden check.
     * visitFrom must not be null.
     */
    private void checkPositon(String visitFrom, String userName, TextView tvUsername, CircularImageView imgUserProfile, ImageView imgCheck) {
        if (visitFrom.equalsIgnoreCase(userName)) {
            imgUserProfile.setBorderColor(ContextCompat.getColor(context, R.color.green_600));
            tvUsername.setTextColor(ContextCompat.getColor(context, R.color.green_600));
            imgCheck.setVisibility(View.VISIBLE);
        } else {
            imgUserProfile.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvUsername.setTextColor(ContextCompat.getColor(context, R.color.black));
            imgCheck.setVisibility(View.GONE);
        }
    }

    public interface RecyclerClick {
        /**
         * Receives the tapped row's index, name, image and sub-type id. isCheck is true when the
         * row was unselected before the tap and false when it was selected.
         */
        void ClickUser(int position, String name, boolean isCheck, String image, String user_id);
    }

    public static class UserSelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_profile_image)
        CircularImageView user_profile_image;
        @BindView(R.id.user_name)
        TextView user_name;
        @BindView(R.id.img_check)
        ImageView img_check;

        public UserSelectViewHolder(View itemView) {
            super(itemView);
        }
    }

}
