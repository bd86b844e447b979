/*
 * Shows members in a RecyclerView with a name filter. Two lists are kept: userListModelList holds
 * the full list given to the constructor, and userListModelListSearch holds what the rows are
 * drawn from. Both start as the same list object. search replaces the shown list with the matches
 * or with the full list, switches between the list view and a placeholder layout, and then
 * redraws. Row taps go to the listener set through setOnMemberClickListener, and that listener has
 * to be set before any row is tapped.
 */
package com.daldalix.refer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class UserListBottomAdapter extends RecyclerView.Adapter<UserListBottomAdapter.RecentlySearchPeopleHolder> {
    Context context;

    /**
     * getItemCount and onBindViewHolder read from this list. It is either the same object as
     * userListModelList or a new filtered list.
     */
    List<MemberListResponse.Member> userListModelListSearch;
    List<MemberListResponse.Member> userListModelList;

    OnMemberClick onMemberClick;
    FragmentManager fragmentManager;
    PreferenceManager preferenceManager;
    public UserListBottomAdapter() {
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, not the full one.
        return userListModelListSearch.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder created for one position is only reused
        // for that same position.
        return position;
    }

    @NonNull
    @Override
    public RecentlySearchPeopleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userlist_bottom, parent, false);
        RecentlySearchPeopleHolder viewPeopleHolder = new RecentlySearchPeopleHolder(view);
        ButterKnife.bind(viewPeopleHolder, view);
        return viewPeopleHolder;
    }


    public void search(CharSequence text , LinearLayout llPlaceHolder , RecyclerView rvSpinnerData) {
        try {
            String searchTxt = text.toString();
            // An empty query restores the full list by reference and always shows the
            // RecyclerView.
            if (searchTxt.isEmpty()) {
                userListModelListSearch = userListModelList;
                rvSpinnerData.setVisibility(View.VISIBLE);
                llPlaceHolder.setVisibility(View.GONE);
                notifyDataSetChanged();
            } else {
                List<MemberListResponse.Member> listSearch = new ArrayList<>();
                boolean iscontain = false;
                for (MemberListResponse.Member member : userListModelList) {
                    // Matching ignores case and finds the query anywhere in the full name. For
                    // example, the query "an" matches both "Ankit" and "Rohan".
                    if (member.getUserFullName().toLowerCase().contains(searchTxt.toLowerCase()) || member.getUserFullName().toLowerCase().contains(searchTxt.toLowerCase())) {
                        iscontain = true;
                        listSearch.add(member);
                    }
                }
                // If nothing matches, the shown list keeps its previous contents and only the
                // visibility switches to the placeholder.
                if(iscontain){
                    userListModelListSearch = listSearch;
                    rvSpinnerData.setVisibility(View.VISIBLE);
                    llPlaceHolder.setVisibility(View.GONE);
                }else {
                    rvSpinnerData.setVisibility(View.GONE);
                    llPlaceHolder.setVisibility(View.VISIBLE);
                }

                notifyDataSetChanged();
            }

        } catch (Exception e) {
            // Any exception, including one from a null text, is printed and swallowed, so views
            // and lists stay as they were when it was thrown.
            e.printStackTrace();
        }

    }

    public interface OnMemberClick {
        void onMemberClick(int position, MemberListResponse.Member member);
    }

    public void setOnMemberClickListener(OnMemberClick onMemberClick) {
        this.onMemberClick = onMemberClick;
    }

    /**
     * The given list is stored as it is in both fields, so changes made to it elsewhere appear
     * here too.
     */
    public UserListBottomAdapter(Context context, List<MemberListResponse.Member> userListModelList, FragmentManager fragmentManager) {
        this.context = context;
        this.userListModelList = userListModelList;
        this.userListModelListSearch = userListModelList;
        this.fragmentManager = fragmentManager;
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentlySearchPeopleHolder holder, int position) {

        // The picture is loaded only for a non-empty value. Otherwise the image view is hidden.
        if(userListModelListSearch.get(position).getUserProfilePic()!=null && userListModelListSearch.get(position).getUserProfilePic().length()>0) {
            holder.ivProfile.setVisibility(View.VISIBLE);
            Tools.displayImageProfile(context, holder.ivProfile, userListModelListSearch.get(position).getUserProfilePic());
        } else {
            holder.ivProfile.setVisibility(View.GONE);
        }

        // Hides the company line when the company name is blank after trimming, such as "  ".
        if(userListModelListSearch.get(position).getCompany_name().trim().length()>0){
            holder.tvMemberDesg.setVisibility(View.VISIBLE);
        }else{
            holder.tvMemberDesg.setVisibility(View.GONE);
        }

        holder.tvMemberName.setText(userListModelListSearch.get(position).getUserFullName());
        // The text is set even when the view is hidden.
        holder.tvMemberDesg.setText(userListModelListSearch.get(position).getCompany_name());
        holder.itemView.setOnClickListener(view -> {
            // Position is captured when the row is bound. The member passed is read from the shown
            // list at that index, so the position refers to the filtered list, not the full one.
            onMemberClick.onMemberClick(position,userListModelListSearch.get(position));
        });

    }


    /**
     * Its fields are filled by ButterKnife.bind in onCreateViewHolder, not by this constructor.
     */
    public static class RecentlySearchPeopleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMemberName)
        TextView tvMemberName;

        @BindView(R.id.tvMemberDesg)
        TextView tvMemberDesg;

        @BindView(R.id.ivProfile)
        CircularImageView ivProfile;

        public RecentlySearchPeopleHolder(@NonNull View itemView) {
            super(itemView);
        }


    }
}
