package com.daldalix.memberProfile;

/** Holds the activity for the brochure click NewMemberDetailsActivity$2$1. */
class NewMemberDetailsActivity$2 {
    final NewMemberDetailsActivity activity;

    NewMemberDetailsActivity$2(NewMemberDetailsActivity activity) {
        this.activity = activity;
    }
}
