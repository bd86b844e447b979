package com.daldalix.filepicker.fragments;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/** The document picker's tabs, one per document type, titled by that type. */
public class DocPickerFragment extends Fragment {

    /** Titles tab i of a TabLayoutMediator with entry i of the tab list. */
    public static void setTabTitle(List<?> tabs, TabLayout.Tab tab, int i) {
        tab.setText(String.valueOf(tabs.get(i)));
    }
}
