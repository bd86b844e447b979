// Stand-in for the gallery image picker of com.ajit.pingplacepicker (no public coordinate; no registry
// serves it): the picker's settings and presenter, as the app fills them in.
package com.ajit.pingplacepicker.galleryimagepicker.builder;

import com.ajit.pingplacepicker.galleryimagepicker.bean.MimeType;
import com.ajit.pingplacepicker.galleryimagepicker.bean.selectconfig.CropSelectConfig;
import com.ajit.pingplacepicker.galleryimagepicker.presenter.IPickerPresenter;

public class CropPickerBuilder {
    public CropSelectConfig selectConfig;
    public IPickerPresenter presenter;

    /** Nothing is cropped here, so every item keeps its own size. */
    public void setFirstImageItemSize() {
    }

    /** Shows images and videos only when the mime types allow that kind. */
    public void checkVideoAndImage() {
        if (selectConfig.getMimeTypes() == null) {
            return;
        }
        boolean video = selectConfig.getMimeTypes().contains(MimeType.MP4);
        selectConfig.setShowVideo(video);
        selectConfig.setShowImage(selectConfig.getMimeTypes().size() > (video ? 1 : 0));
    }
}
