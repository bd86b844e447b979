package com.daldalix.utility;

import androidx.fragment.app.Fragment;

/**
 * The dashboard's "UtilityFragment" menu entry. Its callers only create it; nothing in the app tells
 * what it lists, so it has no content of its own yet.
 */
public class UtilityFragment extends Fragment {
}
