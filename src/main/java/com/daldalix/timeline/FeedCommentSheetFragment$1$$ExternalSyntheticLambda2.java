package com.daldalix.timeline;

class FeedCommentSheetFragment$1$$ExternalSyntheticLambda2 {
}
