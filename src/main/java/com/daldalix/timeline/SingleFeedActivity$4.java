package com.daldalix.timeline;

class SingleFeedActivity$4 {
}
