package com.daldalix.discussion;

class DiscussionDetailsActivity$2$1 {
}
