/*
 * Runs on a posted callback with the encoded reply to a request made through the details
 * activity's subscriber. It decodes and parses the reply as CommonResponse and stops the
 * activity's loading indicator. On status "200" it closes the activity and, if the visible
 * fragment is a LostAndFoundFragment, asks it to reload its list.
 */
package com.daldalix.loastandfound;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;

import rx.Subscriber;

/**
 * subscriber must be a LostFoundDetailsActivity.DeleteSubscriber, and json is the encoded response
 * body. Every kind takes the default branch.
 */
public final class LostFoundDeleteReplyRunnable implements Runnable {
    public final int kind;
    /**
     * Cast to LostFoundDetailsActivity.DeleteSubscriber in run; its activity field supplies the
     * screen to update.
     */
    public final Subscriber subscriber;
    public final String json;

    public LostFoundDeleteReplyRunnable(Subscriber subscriber, String json, int kind) {
        this.kind = kind;
        this.subscriber = subscriber;
        this.json = json;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                // Result of the details request: on success close the screen and reload the visible list.
                final LostFoundDetailsActivity.DeleteSubscriber detailsSubscriber = (LostFoundDetailsActivity.DeleteSubscriber) this.subscriber;
                String encrypted = this.json;
                try {
                    final CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(encrypted), CommonResponse.class);
                    LostFoundDetailsActivity lostFoundDetailsActivity = detailsSubscriber.activity;
                    // Loading stops before the status check, so it ends for any status; a non-200
                    // reply changes nothing else.
                    lostFoundDetailsActivity.tools.stopLoading();
                    if (commonResponse.getStatus().equalsIgnoreCase("200")) {
                        lostFoundDetailsActivity.finish();
                        // The activity is finished first, and then whichever fragment
                        // Tools.getVisibleFragment reports is checked.
                        Fragment visibleFragment = Tools.getVisibleFragment();
                        if (visibleFragment != null) {
                            try {
                                if (visibleFragment instanceof LostAndFoundFragment) {
                                    ((LostAndFoundFragment) visibleFragment).callNetwork();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return;
                } catch (Exception ex) {
                    // Decoding and parsing errors are rethrown unchecked, so they escape run.
                    throw new RuntimeException(ex);
                }
        }
    }
}
