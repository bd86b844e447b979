package com.daldalix.fragment;

class ContactsFincasysFragment$3 {
}
