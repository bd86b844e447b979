package com.daldalix.fragment;

class IncomeBalanceSheetFragment$1 {
}
