package com.daldalix.Introslider;

/**
 * One page of a walkthrough: a title, a description and an icon, with the colour resources they are
 * drawn in and the icon's size and margins in pixels.
 */
public class WalkthroughCard {

    final String title;
    final String description;
    final int iconRes;
    int backgroundColorRes;
    int titleColorRes;
    int descriptionColorRes;
    int iconWidth = -2;
    int iconHeight = -2;
    int marginTop, marginLeft, marginRight, marginBottom;

    public WalkthroughCard(String title, String description, int iconRes) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
    }

    public void setBackgroundColor(int colorRes) {
        this.backgroundColorRes = colorRes;
    }

    public void setTitleColor(int colorRes) {
        this.titleColorRes = colorRes;
    }

    public void setDescriptionColor(int colorRes) {
        this.descriptionColorRes = colorRes;
    }

    public void setIconLayoutParams(int width, int height, int marginTop, int marginLeft, int marginRight, int marginBottom) {
        this.iconWidth = width;
        this.iconHeight = height;
        this.marginTop = marginTop;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }
}
