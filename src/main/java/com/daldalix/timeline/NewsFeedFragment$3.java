package com.daldalix.timeline;

class NewsFeedFragment$3 {
}
