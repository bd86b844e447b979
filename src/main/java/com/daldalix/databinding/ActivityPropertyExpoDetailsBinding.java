package com.daldalix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

/** The views of R.layout.activity_property_expo_details. */
public class ActivityPropertyExpoDetailsBinding extends PlainDataBinding {

    public final AppBarLayout abExpo;
    public final TextView btnExpoInterested;
    public final View ivExpoBack;
    public final ImageView ivExpoImage;
    public final TextView txtAbout;
    public final TextView txtDate;
    public final TextView txtExpoAddress;
    public final TextView txtExpoAttendance;
    public final WebView txtExpoDesc;
    public final TextView txtExpoEndDate;
    public final TextView txtExpoEndTime;
    public final TextView txtExpoHeader;
    public final View txtExpoMap;
    public final TextView txtExpoName;
    public final TextView txtExpoStartDate;
    public final TextView txtExpoStartTime;
    public final TextView txtTime;
    public final TextView txtTitleAddress;

    public ActivityPropertyExpoDetailsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        abExpo = find(root, "abExpo");
        btnExpoInterested = find(root, "btnExpoInterested");
        ivExpoBack = find(root, "ivExpoBack");
        ivExpoImage = find(root, "ivExpoImage");
        txtAbout = find(root, "txtAbout");
        txtDate = find(root, "txtDate");
        txtExpoAddress = find(root, "txtExpoAddress");
        txtExpoAttendance = find(root, "txtExpoAttendance");
        txtExpoDesc = find(root, "txtExpoDesc");
        txtExpoEndDate = find(root, "txtExpoEndDate");
        txtExpoEndTime = find(root, "txtExpoEndTime");
        txtExpoHeader = find(root, "txtExpoHeader");
        txtExpoMap = find(root, "txtExpoMap");
        txtExpoName = find(root, "txtExpoName");
        txtExpoStartDate = find(root, "txtExpoStartDate");
        txtExpoStartTime = find(root, "txtExpoStartTime");
        txtTime = find(root, "txtTime");
        txtTitleAddress = find(root, "txtTitleAddress");
    }
}
