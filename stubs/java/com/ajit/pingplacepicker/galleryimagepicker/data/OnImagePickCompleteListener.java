// Stand-in for the gallery image picker of com.ajit.pingplacepicker (no public coordinate; no registry
// serves it): told the picked items.
package com.ajit.pingplacepicker.galleryimagepicker.data;

import com.ajit.pingplacepicker.galleryimagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}
