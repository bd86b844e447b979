package com.daldalix.timeline.adapter;

class NewsFeedAdaptorNew$22 {
}
