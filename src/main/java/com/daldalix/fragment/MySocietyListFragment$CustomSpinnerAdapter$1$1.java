package com.daldalix.fragment;

class MySocietyListFragment$CustomSpinnerAdapter$1$1 {
}
