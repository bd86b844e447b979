package com.daldalix.fragment;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class IncomeBalanceSheetFragment$1 {
    final IncomeBalanceSheetFragment fragment;

    IncomeBalanceSheetFragment$1(IncomeBalanceSheetFragment fragment) {
        this.fragment = fragment;
    }
}
