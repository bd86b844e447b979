/*
 * Describes one app entry by icon, class name, package name and simple name, held in private
 * fields with getters and setters.
 */
package com.daldalix.payment;

import android.graphics.drawable.Drawable;

public class EvalInstalledAppInfo {
    private String ClassName;
    private String SimpleName;
    private String PackageName;
    private Drawable appIcon;

    /**
     * Arguments come in the order icon, class, package, simple name, which differs from the field
     * order; three are Strings, so swapping them still compiles.
     */
    public EvalInstalledAppInfo(Drawable appIcon, String ClassName, String PackageName, String SimpleName) {
        this.ClassName = ClassName;
        this.SimpleName = SimpleName;
        this.PackageName = PackageName;
        this.appIcon = appIcon;

    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getSimpleName() {
        return SimpleName;
    }

    public void setAppIcon(Drawable appIcon) {

        this.appIcon = appIcon;

    }

    public void setClassName(String ClassName) {

        this.ClassName = ClassName;


    }

    public void setPackageName(String PackageName) {

        this.PackageName = PackageName;


    }

    public void setSimpleName(String SimpleName) {

        this.SimpleName = SimpleName;
    }

}
