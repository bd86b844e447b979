package com.daldalix.timeline;

class NewsFeedFragment$1 {
}
