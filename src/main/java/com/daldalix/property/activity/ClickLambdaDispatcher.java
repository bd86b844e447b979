/*
 * Routes a view click to one of eight activity actions, chosen by an integer code fixed at
 * construction, so one listener class can serve several activities. onClick casts the stored
 * activity to the type that the code names and calls that activity's close, back, filter or intent
 * method.
 */
package com.daldalix.property.activity;

import android.view.View;

import com.daldalix.baseclass.BaseActivityClass;

// Shared click listener; kind selects which activity handles the click.
public final class ClickLambdaDispatcher implements View.OnClickListener {
    public final int kind;
    public final BaseActivityClass target;

    /**
     * target must be the activity type that kind maps to. A mismatch throws ClassCastException
     * at click time, not here.
     */
    public ClickLambdaDispatcher(BaseActivityClass baseActivityClass, int kind) {
        this.kind = kind;
        this.target = baseActivityClass;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 6 each name one activity. Any other value, negative ones included, falls to
        // the default branch and treats target as a ViewAllPropertyActivity. For example, kind 2
        // casts to PointsViewAllPropertyActivity and opens its date filter with the clicked view.
        switch (this.kind) {
            case 0:
                ((GalleryActivity) this.target).finish();
                return;
            case 1:
                ((FloorPlansActivity) this.target).finish();
                return;
            case 2:
                ((PointsViewAllPropertyActivity) this.target).openFilter(view);
                return;
            case 3:
                ((PropertyAllInquiriesActivity) this.target).onBackClicked(view);
                return;
            case 4:
                ((PropertyDetailsActivity) this.target).onBackClick(view);
                return;
            case 5:
                ((PropertyMainActivity) this.target).setUpIntent();
                return;
            case 6:
                ((PropertyPlansActivity) this.target).closeActivity(view);
                return;
            default:
                ((ViewAllPropertyActivity) this.target).finish();
                return;
        }
    }
}
