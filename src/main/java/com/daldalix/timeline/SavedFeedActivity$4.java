package com.daldalix.timeline;

class SavedFeedActivity$4 {
}
