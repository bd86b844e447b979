package com.daldalix.fragment;

class EmergencyNumberFragment$3 {
}
