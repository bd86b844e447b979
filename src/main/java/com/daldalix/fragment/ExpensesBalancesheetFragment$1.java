package com.daldalix.fragment;

class ExpensesBalancesheetFragment$1 {
}
