package com.daldalix.fragment;

class BalancesheetFragment$1 {
}
