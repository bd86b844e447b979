/*
 * Shows the reviews passed to the constructor in a RecyclerView, or a no-review image when the
 * list is null or empty. The add-review link stays visible only when the registered user id is
 * "0". Tapping it opens a PropertyAddReviewsFragment dialog for the stored property id. setUp
 * stores a Click callback supplied by the host.
 */
package com.daldalix.property.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldalix.R;
import com.daldalix.databinding.FragmentReviewBinding;
import com.daldalix.property.adapter.ReviewFragmentAdapter;
import com.daldalix.property.response.ReviewItem;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;

import java.util.List;

public class PropertyReviewFragment extends Fragment {
    FragmentReviewBinding binding;
    Click click;
    PreferenceManager preferenceManager;
    String propertyId;
    List<ReviewItem> reviewItems;

    /**
     * The list may be null; onCreateView treats null like an empty list.
     */
    public PropertyReviewFragment(List<ReviewItem> list, String propertyId) {
        this.reviewItems = list;
        this.propertyId = propertyId;
    }

    /**
     * This constructor leaves both the list and propertyId null, so the view shows the no-review
     * state, and the add-review dialog would receive a null id.
     */
    public PropertyReviewFragment() {
    }

    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_review, viewGroup, false,null);
        PreferenceManager preferenceManager2 = new PreferenceManager(requireActivity());
        this.preferenceManager = preferenceManager2;
        // The link is hidden for any id other than "0", compared without regard to case.
        if (!preferenceManager2.getRegisteredUserId().equalsIgnoreCase("0")) {
            this.binding.txtAddReview.setVisibility(View.GONE);
        }
        this.binding.txtAddReview.setOnClickListener(new OnSingleClickListener() {
            public final void onSingleClick(View view) {
                PropertyAddReviewsFragment addReviewsFragment = new PropertyAddReviewsFragment(PropertyReviewFragment.this.propertyId);
                // The dialog is shown through the child fragment manager, so it is tied to this
                // fragment's lifecycle.
                addReviewsFragment.show(PropertyReviewFragment.this.getChildFragmentManager(), "ADD REVIEW");
                addReviewsFragment.setUp(new ReviewAddedCallback(this, 2));
            }
        });
        List<ReviewItem> list = this.reviewItems;
        if (list == null || list.isEmpty()) {
            this.binding.ivNoReviewFound.setVisibility(View.VISIBLE);
            this.binding.rvReviewFragment.setVisibility(View.GONE);
        } else {
            this.binding.ivNoReviewFound.setVisibility(View.GONE);
            this.binding.rvReviewFragment.setVisibility(View.VISIBLE);
            this.binding.rvReviewFragment.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.binding.rvReviewFragment.setAdapter(new ReviewFragmentAdapter(requireContext(), this.reviewItems));
        }
        return this.binding.getRoot();
    }

    public void setUp(Click click2) {
        this.click = click2;
    }

    /**
     * This is the single-method callback type a host passes in through setUp.
     */
    public interface Click {
        void click();
    }
}
