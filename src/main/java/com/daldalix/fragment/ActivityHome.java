package com.daldalix.fragment;

import androidx.fragment.app.Fragment;

/** A screen that can show another page (fragment) with a title, such as a notice's details. */
public interface ActivityHome {
    void addFragment(Fragment fragment, String title);
}
