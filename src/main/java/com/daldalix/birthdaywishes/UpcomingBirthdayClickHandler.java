/*
 * Opens the member details screen for a tapped upcoming birthday, passing that person's user id
 * and full name as the recidentId and recidentName extras. The position and isLongClick arguments
 * are not read.
 */
package com.daldalix.birthdaywishes;

import android.content.Intent;

import com.daldalix.adapter.HappyBirthdayAdapter;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.networkResponce.SliderResponse;

class UpcomingBirthdayClickHandler implements HappyBirthdayAdapter.OnAdapterItemClick{
    public final ViewUpcomingBirthdayActivity activity;

    public UpcomingBirthdayClickHandler(ViewUpcomingBirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, SliderResponse.Birthdays birthday, boolean isLongClick) {
        activity.startActivity(new Intent(activity, NewMemberDetailsActivity.class)
            .putExtra("recidentId", birthday.getUser_id()).putExtra("recidentName", birthday.getUser_full_name()));
    }
}
