/*
 * Forwards fragment update callbacks to YourAboutInfoActivity: the two-flag onUpdate goes to
 * onContactInfoUpdated and the one-flag onUpdate to onBasicInfoUpdated, so one class serves both
 * edit dialogs.
 */
package com.daldalix.NewProfile;

public final class YourAboutInfoUpdateListener implements ContactInfoFragment.onUpdateClick, BasicInfoFragment.onUpdateClick {
    public final YourAboutInfoActivity activity;

    public YourAboutInfoUpdateListener(YourAboutInfoActivity yourAboutInfoActivity) {
        this.activity = yourAboutInfoActivity;
    }

    public void onUpdate(boolean isUpdated, boolean isMobileChange) {
        this.activity.onContactInfoUpdated(isUpdated, isMobileChange);
    }

    public void onUpdate(boolean isUpdated) {
        this.activity.onBasicInfoUpdated(isUpdated);
    }
}
