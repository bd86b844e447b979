package com.daldalix.requests;

/** The track list's click handler; it reaches the screen through outer.activity. */
class TrackPhotoClickListener implements RequestDetailsAdapter.OnClickListener {
    final RequestDetailsSubscriber outer;

    TrackPhotoClickListener(RequestDetailsSubscriber outer) {
        this.outer = outer;
    }

    @Override
    public void onPhotoClick(String photoUrl) {
        outer.activity.openPhoto(photoUrl);
    }
}
