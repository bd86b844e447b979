package com.daldalix.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The views of R.layout.fragment_review. */
public class FragmentReviewBinding extends PlainDataBinding {

    public final View ivNoReviewFound;
    public final RecyclerView rvReviewFragment;
    public final View txtAddReview;

    public FragmentReviewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        ivNoReviewFound = find(root, "ivNoReviewFound");
        rvReviewFragment = find(root, "rvReviewFragment");
        txtAddReview = find(root, "txtAddReview");
    }
}
