package com.daldalix.discussion;

class DiscussionFragment$6 {
}
