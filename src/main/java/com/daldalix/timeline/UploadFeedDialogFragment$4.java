package com.daldalix.timeline;

class UploadFeedDialogFragment$4 {
}
