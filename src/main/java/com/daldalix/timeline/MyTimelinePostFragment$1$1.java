package com.daldalix.timeline;

class MyTimelinePostFragment$1$1 {
}
