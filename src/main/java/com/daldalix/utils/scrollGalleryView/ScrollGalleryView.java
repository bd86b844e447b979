package com.daldalix.utils.scrollGalleryView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The gallery screen's container of pictures and their thumbnails, laid out by that screen. */
public class ScrollGalleryView extends LinearLayout {

    public ScrollGalleryView(Context context) {
        super(context);
    }

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
