/*
 * Fills a bottom sheet with a post's likes. onCreateView inflates the layout, binds views with
 * ButterKnife, sets the localized title and gives the RecyclerView a LikeListAdapter. A row tap
 * calls openMemberProfile with the member's user id, which starts NewMemberDetailsActivity and
 * then closes the sheet. The back image also closes it.
 */
package com.daldalix.timeline;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.adapter.LikeListAdapter;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.PreferenceManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

/**
 * Bottom sheet listing who liked a post. Tapping a person opens their profile.
 */
public class LikeListFragment extends BottomSheetDialogFragment {

    @BindView(R.id.recyclerLikeList)
    RecyclerView recyclerLikeList;
    @BindView(R.id.TvLikeListTitle)
    TextView TvLikeListTitle;

    /**
     * Set only by the list constructor. After the no-argument constructor it stays null, and the
     * list gets no adapter.
     */
    private List<NewsFeedResponse.Like> likeList;

    /**
     * The empty constructor lets the system recreate the fragment; such an instance has no like
     * list.
     */
    public LikeListFragment() {
    }

    public LikeListFragment(List<NewsFeedResponse.Like> likeList) {
        this.likeList = likeList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_like_list, container, false);
        // Binding must come before the views are used below, or the bound fields are still null.
        ButterKnife.bind(this, view);
        PreferenceManager preferenceManager = new PreferenceManager(requireActivity());
        TvLikeListTitle.setText(preferenceManager.getJSONKeyStringObject("likes"));
        recyclerLikeList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        if (likeList != null) {
            LikeListAdapter adapter = new LikeListAdapter(likeList, requireActivity());
            // The listener captures this fragment, so the static helper can start the activity and
            // dismiss the sheet.
            adapter.setUpListner(userId -> openMemberProfile(this, userId));
            recyclerLikeList.setAdapter(adapter);
        }
        return view;
    }

    @OnClick(R.id.imgBack)
    public void imgBack() {
        dismiss();
    }

    /** Opens the profile of the member whose row was tapped. */
    public static void openMemberProfile(LikeListFragment fragment, String userId) {
        Intent intent = new Intent(fragment.requireActivity(), NewMemberDetailsActivity.class);
        // The member id is passed under the key recidentId.
        intent.putExtra("recidentId", userId);
        fragment.startActivity(intent);
        fragment.dismiss();
    }
}
