package com.daldalix.requests;

/** The track list's click handler; it reaches the screen through outer.activity. */
class RequestDetailsActivity$1$1 implements RequestDetailsAdapter.OnClickListener {
    final RequestDetailsActivity$1 outer;

    RequestDetailsActivity$1$1(RequestDetailsActivity$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onPhotoClick(String photoUrl) {
        outer.activity.openPhoto(photoUrl);
    }
}
