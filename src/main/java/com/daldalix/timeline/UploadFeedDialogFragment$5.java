package com.daldalix.timeline;

class UploadFeedDialogFragment$5 {
}
