package com.daldalix.fragment;

/** Holds the spinner adapter for the unit-delete subscriber MySocietyListFragment$CustomSpinnerAdapter$1$1. */
class MySocietyListFragment$CustomSpinnerAdapter$1 {
    final MySocietyListFragment.CustomSpinnerAdapter adapter;

    MySocietyListFragment$CustomSpinnerAdapter$1(MySocietyListFragment.CustomSpinnerAdapter adapter) {
        this.adapter = adapter;
    }
}
