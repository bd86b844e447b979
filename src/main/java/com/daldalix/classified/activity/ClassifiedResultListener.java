/*
 * Forwards callbacks to the object it wraps. As an activity result callback it sends the result to
 * AddMyClassifiedActivity.handlePhotoResult; as a menu click listener it opens a report dialog in
 * AllClassifiedItemDetailsActivity.
 */
package com.daldalix.classified.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.daldalix.timeline.ReportPostFragment;
import com.skydoves.powermenu.OnMenuItemClickListener;

final class ClassifiedResultListener
        implements OnMenuItemClickListener,
                   ActivityResultCallback {
    public final Object target;

    public ClassifiedResultListener(final Object target) {
        this.target = target;
    }

    /**
     * Target must be an AddMyClassifiedActivity; the result arrives as a raw Object.
     */
    public final void onActivityResult(final Object result) {
        ((AddMyClassifiedActivity) this.target).handlePhotoResult((ActivityResult) result);
    }

    /**
     * Ignores position and item; every click reports the shown listing with argument "4".
     */
    public void onItemClick(final int position, final Object item) {
        final AllClassifiedItemDetailsActivity activity = (AllClassifiedItemDetailsActivity) this.target;
        new ReportPostFragment(activity.listedItem.getClassifiedMasterId(), "4").show(
                activity.getSupportFragmentManager(), "reportDialog");
    }
}
