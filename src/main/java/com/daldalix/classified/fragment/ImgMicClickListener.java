/*
 * Forwards clicks on the imgMic view to AllClassifiedFragment.imgMic, with
 * DebouncingOnClickListener dropping rapid repeat clicks.
 */
package com.daldalix.classified.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImgMicClickListener extends DebouncingOnClickListener {
    public final AllClassifiedFragment target;

    public ImgMicClickListener(AllClassifiedFragment target) {
        super();
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.imgMic();
    }
}
