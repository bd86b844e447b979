/*
 * Finds each view of the layout once, in the constructor, by id under the given root, and exposes
 * it as a public final field. Most fields are TextViews that take text; a few use wider or
 * different types. An id missing from root leaves its field null, since findViewById returns null
 * and the field cannot be reassigned.
 */
package com.daldalix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import com.daldalix.R;

/** The views of R.layout.activity_property_expo_details. */
public class ActivityPropertyExpoDetailsBinding extends PlainDataBinding {

    /**
     * Typed AppBarLayout, so callers can use its app bar behaviour, such as offset changes, and
     * not only plain view methods.
     */
    public final AppBarLayout abExpo;
    public final TextView btnExpoInterested;
    public final View ivExpoBack;
    public final ImageView ivExpoImage;
    public final TextView txtAbout;
    public final TextView txtDate;
    public final TextView txtExpoAddress;
    public final TextView txtExpoAttendance;
    /**
     * Typed WebView, not TextView, so callers load content into it instead of setting text.
     */
    public final WebView txtExpoDesc;
    public final TextView txtExpoEndDate;
    public final TextView txtExpoEndTime;
    public final TextView txtExpoHeader;
    /**
     * Typed plain View, so callers can only handle its clicks and visibility, not set text on it.
     */
    public final View txtExpoMap;
    public final TextView txtExpoName;
    public final TextView txtExpoStartDate;
    public final TextView txtExpoStartTime;
    public final TextView txtTime;
    public final TextView txtTitleAddress;

    /**
     * Must run after the layout is inflated into root, because every field is filled from root
     * here and never changed later.
     */
    public ActivityPropertyExpoDetailsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        abExpo = root.findViewById(R.id.abExpo);
        btnExpoInterested = root.findViewById(R.id.btnExpoInterested);
        ivExpoBack = root.findViewById(R.id.ivExpoBack);
        ivExpoImage = root.findViewById(R.id.ivExpoImage);
        txtAbout = root.findViewById(R.id.txtAbout);
        txtDate = root.findViewById(R.id.txtDate);
        txtExpoAddress = root.findViewById(R.id.txtExpoAddress);
        txtExpoAttendance = root.findViewById(R.id.txtExpoAttendance);
        txtExpoDesc = root.findViewById(R.id.txtExpoDesc);
        txtExpoEndDate = root.findViewById(R.id.txtExpoEndDate);
        txtExpoEndTime = root.findViewById(R.id.txtExpoEndTime);
        txtExpoHeader = root.findViewById(R.id.txtExpoHeader);
        txtExpoMap = root.findViewById(R.id.txtExpoMap);
        txtExpoName = root.findViewById(R.id.txtExpoName);
        txtExpoStartDate = root.findViewById(R.id.txtExpoStartDate);
        txtExpoStartTime = root.findViewById(R.id.txtExpoStartTime);
        txtTime = root.findViewById(R.id.txtTime);
        txtTitleAddress = root.findViewById(R.id.txtTitleAddress);
    }
}
