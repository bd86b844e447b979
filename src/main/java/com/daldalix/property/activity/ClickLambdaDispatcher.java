package com.daldalix.property.activity;

import android.view.View;

import com.daldalix.baseclass.BaseActivityClass;

// Shared click listener; classId selects which activity handles the click.
public final class ClickLambdaDispatcher implements View.OnClickListener {
    public final int classId;
    public final BaseActivityClass target;

    /**
     * target must be the activity type that classId maps to. A mismatch throws ClassCastException
     * at click time, not here.
     */
    public ClickLambdaDispatcher(BaseActivityClass baseActivityClass, int classId) {
        this.classId = classId;
        this.target = baseActivityClass;
    }

    @Override
    public final void onClick(View view) {
        // 0 closes GalleryActivity and 2 opens the PointsViewAllPropertyActivity filter. Any id
        // outside 0–6 falls through to ViewAllPropertyActivity.
        switch (this.classId) {
            case 0:
                ((GalleryActivity) this.target).finish();
                return;
            case 1:
                FloorPlansActivity.$r8$lambda$cJbeXMbzYZe0NcVMsQZzdDK2WxE((FloorPlansActivity) this.target, view);
                return;
            case 2:
                ((PointsViewAllPropertyActivity) this.target).openFilter(view);
                return;
            case 3:
                PropertyAllInquiriesActivity.$r8$lambda$ifHE_EIpCWtXuQncC5EJ__1cgCs((PropertyAllInquiriesActivity) this.target, view);
                return;
            case 4:
                PropertyDetailsActivity.$r8$lambda$W0CIOnnZYXlPcm8mSk_pl7sXUKc((PropertyDetailsActivity) this.target, view);
                return;
            case 5:
                PropertyMainActivity.$r8$lambda$0rAVTzL5vCqMkiD8NS1QURZukWk((PropertyMainActivity) this.target, view);
                return;
            case 6:
                PropertyPlansActivity.$r8$lambda$uNwsOb8gccq3MZVfOcP5OJQn31s((PropertyPlansActivity) this.target, view);
                return;
            default:
                ViewAllPropertyActivity.$r8$lambda$D_8AaT3lPAV_OG7V4DVtBFNnkHU((ViewAllPropertyActivity) this.target, view);
                return;
        }
    }
}
