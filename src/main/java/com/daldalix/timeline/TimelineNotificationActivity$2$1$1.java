package com.daldalix.timeline;

class TimelineNotificationActivity$2$1$1 {
}
