package com.daldalix.fragment;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class ExpensesBalancesheetFragment$1 {
    final ExpensesBalancesheetFragment fragment;

    ExpensesBalancesheetFragment$1(ExpensesBalancesheetFragment fragment) {
        this.fragment = fragment;
    }
}
