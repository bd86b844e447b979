package com.daldalix.timeline;

class TimelineActivity$7 {
}
