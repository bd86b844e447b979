/*
 * Caches the review layout's RecyclerView and two plain Views, each resolved once from root in the
 * constructor. PlainDataBinding supplies no data binding on top of these references.
 */
package com.daldalix.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

/** The views of R.layout.fragment_review. */
public class FragmentReviewBinding extends PlainDataBinding {

    public final View ivNoReviewFound;
    public final RecyclerView rvReviewFragment;
    public final View txtAddReview;

    public FragmentReviewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        ivNoReviewFound = root.findViewById(R.id.ivNoReviewFound);
        rvReviewFragment = root.findViewById(R.id.rvReviewFragment);
        txtAddReview = root.findViewById(R.id.txtAddReview);
    }
}
