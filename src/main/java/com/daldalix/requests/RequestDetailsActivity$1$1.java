package com.daldalix.requests;

/** The track list's click handler; it reaches the screen through this$1.this$0. */
class RequestDetailsActivity$1$1 implements RequestDetailsAdapter.OnClickListener {
    final RequestDetailsActivity$1 this$1;

    RequestDetailsActivity$1$1(RequestDetailsActivity$1 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onPhotoClick(String photoUrl) {
        this$1.this$0.openPhoto(photoUrl);
    }
}
