package com.daldalix.poll;

class CurrentPollFragment$3 {
}
