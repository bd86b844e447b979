package com.daldalix.timeline;

class TimelineNotificationActivity$3 {
}
