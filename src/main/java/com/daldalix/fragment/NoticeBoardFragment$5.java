package com.daldalix.fragment;

class NoticeBoardFragment$5 {
}
