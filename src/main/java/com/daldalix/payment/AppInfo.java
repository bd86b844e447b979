/*
 * Plain holder for an app's icon, label and package name.
 */
package com.daldalix.payment;

import android.graphics.drawable.Drawable;

public class AppInfo {

    public Drawable icon;

    public CharSequence label;

    public CharSequence packageName;


}
