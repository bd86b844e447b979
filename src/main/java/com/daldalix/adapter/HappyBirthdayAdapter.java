/*
 * Shows birthdays in a list that a search on name or company can narrow. Each row has a wishes
 * button whose text, colour and click behaviour depend on whether the birthday is today, whether
 * the row is the signed-in user's own and whether a wish was already sent. birthDayList holds the
 * full data and birthDaySearchList what is shown; search() switches between them and toggles the
 * list against an empty-state layout. isFull picks the row layout and the date format, and in that
 * mode also makes the whole row open the view callback. Labels come from PreferenceManager keys.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

public class HappyBirthdayAdapter extends RecyclerView.Adapter<HappyBirthdayAdapter.ViewHolder> {
    /**
     * isFull is fixed at construction and stays false unless the three-argument constructor passes
     * true.
     */
    boolean isFull = false;
    OnAdapterItemClick onAdapterItemClick;
    Context context;
    List<SliderResponse.Birthdays> birthDayList;
    /**
     * Starts as the same list object as birthDayList; search() replaces it with a filtered
     * ArrayList or restores the full list.
     */
    List<SliderResponse.Birthdays> birthDaySearchList;
    PreferenceManager preferenceManager;

    public HappyBirthdayAdapter(Context context, List<SliderResponse.Birthdays> respBirthdayList) {
        this.context = context;
        this.birthDayList = respBirthdayList;
        this.birthDaySearchList = respBirthdayList;
        preferenceManager=new PreferenceManager(context);
    }

    public HappyBirthdayAdapter(Context context, List<SliderResponse.Birthdays> respBirthdayList,boolean isfull) {
        this.context = context;
        this.birthDayList = respBirthdayList;
        this.isFull = isfull;
        this.birthDaySearchList = respBirthdayList;
        preferenceManager=new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, not the full one, so after a search only the matches become rows.
        return birthDaySearchList.size();
    }

    public void search(CharSequence query, LinearLayout linearLayout, RecyclerView rv_birthday) {
        try {
            // Example: the query "  Ann " trims to "Ann" and, lowercased on both sides, matches a
            // name such as "Joanne" or any company containing "ann".
            String search = query.toString().trim();
            if (search.isEmpty()) {
                // An empty or blank query restores the full list and hides the empty-state layout.
                birthDaySearchList = birthDayList;
                rv_birthday.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                notifyDataSetChanged();
            } else {
                ArrayList<SliderResponse.Birthdays> birthday = new ArrayList<>();
                boolean isAvailable = false;
                for (SliderResponse.Birthdays report : birthDayList) {
                    // A null name or company is treated as not matching.
                    if (((report.getUser_full_name() != null && report.getUser_full_name().toLowerCase().contains(search.toLowerCase())) ||
                            (report.getCompany_name() != null && report.getCompany_name().toLowerCase().contains(search.toLowerCase())))) {
                        {
                            isAvailable = true;
                        }
                        birthday.add(report);
                    }
                }
                // isAvailable is true exactly when at least one entry matched.
                if (isAvailable) {
                    birthDaySearchList = birthday;
                    rv_birthday.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                } else {
                    // With no match the shown list is left as it was and only the visibility
                    // flips, so the previous rows stay in the adapter behind the hidden
                    // RecyclerView.
                    rv_birthday.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The layout depends only on isFull, so both layouts must hold every id the ViewHolder
        // binds.
        if(isFull) {
             view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_birthday_list_full, parent, false);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_birthday_list, parent, false);
        }

        return new ViewHolder(view);
    }

    public void setUp(OnAdapterItemClick onAdapterItemClick) {
        this.onAdapterItemClick = onAdapterItemClick;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SliderResponse.Birthdays birthdays = birthDaySearchList.get(position);
        holder.tvUsername.setText(birthdays.getUser_full_name());
        holder.tvDesignation.setText(birthdays.getCompany_name());
        // In full mode the date is wrapped in parentheses: a value X shows as "(X)".
        if (isFull){
            holder.tvDate.setText("("+birthdays.getMember_date_of_birth_view()+")");
        }else {
            holder.tvDate.setText(birthdays.getMember_date_of_birth_view());
        }

        Tools.displayImageProfileCir(context, holder.userProfile, birthdays.getUser_profile_pic());
        // Today's birthdays get an active look. Otherwise the button stays grey with the same text
        // choice: "view_wishes" for the user's own row, "send_wishes" for others.
        if (birthdays.isIs_today()) {
            holder.lyt_wishes.setEnabled(true);
            holder.lyt_wishes.setClickable(true);
            holder.btnSendWishes.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.imgWishArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_arrow_right_alt_24));
            // A row counts as the user's own when its user id matches the registered user id,
            // ignoring case; a null user id never counts as own.
            if (birthdays.getUser_id()!=null && birthdays.getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                holder.btnSendWishes.setText(preferenceManager.getJSONKeyStringObject("view_wishes"));
            } else if (birthdays.getIs_wished() != null && birthdays.getIs_wished().equals("0")) {
                holder.btnSendWishes.setTextColor(ContextCompat.getColor(context, R.color.grey_20));
                holder.imgWishArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_arrow_right_alt_24_grey));
                holder.btnSendWishes.setText(preferenceManager.getJSONKeyStringObject("already_wished"));
            } else {
                holder.btnSendWishes.setText(preferenceManager.getJSONKeyStringObject("send_wishes"));
            }
        } else {

            if (birthdays.getUser_id()!=null && birthdays.getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                holder.btnSendWishes.setText(preferenceManager.getJSONKeyStringObject("view_wishes"));
            } else {
                holder.btnSendWishes.setText(preferenceManager.getJSONKeyStringObject("send_wishes"));
            }
            holder.btnSendWishes.setTextColor(ContextCompat.getColor(context, R.color.grey_20));
            holder.imgWishArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_arrow_right_alt_24_grey));
        }
        // The click handler acts only for today's birthdays. If is_wished is "0" it shows an info
        // toast; otherwise the callback gets isView true for the user's own row and false for
        // others. The position passed is the one this row had when it was bound.
        holder.lyt_wishes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (birthdays.isIs_today()) {
                    if("0".equals(birthdays.getIs_wished())){
                        Tools.toast(context, preferenceManager.getJSONKeyStringObject("already_wished"), VariableBag.INFO);
                    } else {
                        // Without a listener set through setUp, the tap does nothing.
                        if (onAdapterItemClick != null) {
                            String user_id = birthdays.getUser_id();
                            if (user_id!=null && birthdays.getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                                onAdapterItemClick.onItemClick(position, birthdays, true);
                            } else {
                                onAdapterItemClick.onItemClick(position, birthdays, false);
                            }
                        }
                    }
                }
            }
        });
        // In full mode the whole row opens the callback with isView true, whatever the date. setUp
        // must have been called first, because this handler calls the listener without a null
        // check.
        if(isFull) {
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    onAdapterItemClick.onItemClick(position, birthdays, true);
                }
            });
        }
    }

    public interface OnAdapterItemClick {
        void onItemClick(int position, SliderResponse.Birthdays birthdays, boolean isView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvUsername)
        TextView tvUsername;
        @BindView(R.id.tvDesignation)
        TextView tvDesignation;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.imgType)
        ImageView imgType;
        @BindView(R.id.btnSendWishes)
        FincasysTextView btnSendWishes;
        @BindView(R.id.imgWishArrow)
        ImageView imgWishArrow;
        @BindView(R.id.userProfile)
        CircularImageView userProfile;
        @BindView(R.id.lyt_wishes)
        LinearLayout lyt_wishes;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // This holder binds its own views in the constructor, so onCreateViewHolder needs no
            // separate bind call.
            ButterKnife.bind(this, itemView);
        }
    }
}
