/*
 * Decodes one first-page feed reply and applies it to a timeline fragment's views, which is why
 * TimelineUserFragment posts it with runOnUiThread. The reply goes through GzipUtils.decrypt and
 * then Gson into a NewsFeedResponse. Its video duration is written to the fragment class's static
 * MAX_VIDEO_DURATION before the status is checked. On success a new adapter replaces the old one
 * and setAdaptorInterface wires it; any other status shows the no-data layout. Both outcomes store
 * the response in preferences under "newsFeedResponse".
 */
package com.daldalix.timeline.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.timeline.NewsFeedActivity;
import com.daldalix.timeline.adapter.NewsFeedAdaptorNew;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.VariableBag;

/**
 * Applies a first-page feed response on the main thread, either rebuilding the adapter or showing
 * the empty state. kind 0 is TimelineUserFragment; anything else is TimelineServiceFragment.
 */
public final class FeedLoadTask implements Runnable {
    // kind selects the target fragment type the feed is loaded into
    public final int kind;
    /**
     * Either a TimelineUserFragment or a TimelineServiceFragment; run casts it according to kind.
     */
    public final Object target;
    /**
     * Encoded reply body exactly as the request emitted it; decoding happens only in run.
     */
    public final String json;
    /**
     * keepPage, position and forScrollPos are passed unchanged to setAdaptorInterface, where they
     * choose the scroll target.
     */
    public final boolean keepPage;
    public final int position;
    public final boolean forScrollPos;

    public FeedLoadTask(Object target, String json, boolean keepPage, int position, boolean forScrollPos, int kind) {
        this.kind = kind;
        this.target = target;
        this.json = json;
        this.keepPage = keepPage;
        this.position = position;
        this.forScrollPos = forScrollPos;
    }

    public final void run() {
        switch (kind) {
            case 0: {
                String json = this.json;
                boolean keepPage = this.keepPage;
                int position = this.position;
                boolean forScrollPos = this.forScrollPos;
                TimelineUserFragment fragment = (TimelineUserFragment) target;

                try {
                    // A decode or parse failure, or a null status below, reaches the outer catch
                    // and is rethrown as a RuntimeException on the main thread.
                    NewsFeedResponse newsFeedResponse = (NewsFeedResponse) (new Gson()).fromJson(GzipUtils.decrypt((String) json), NewsFeedResponse.class);
                    // Set before the status check, so even a failing reply updates the limit that
                    // is later passed to the upload dialog.
                    TimelineUserFragment.MAX_VIDEO_DURATION = newsFeedResponse.getVideoDuration();
                    if (newsFeedResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        // The add button is shown on success only in this user-timeline branch;
                        // the service branch leaves it alone.
                        fragment.fab_add.show();
                        // The notification container stays visible either way; only the count
                        // label is hidden when nothing is unread, so 3 shows "3" and 0 shows no
                        // count.
                        if (newsFeedResponse.getUnreadNotification() > 0) {
                            ((NewsFeedActivity) fragment.requireActivity()).rel_timline_noti.setVisibility(View.VISIBLE);
                            ((NewsFeedActivity) fragment.requireActivity()).tv_noti_count_timeline.setVisibility(View.VISIBLE);
                            ((NewsFeedActivity) fragment.requireActivity()).tv_noti_count_timeline.setText("" + newsFeedResponse.getUnreadNotification());
                        } else {
                            ((NewsFeedActivity) fragment.requireActivity()).rel_timline_noti.setVisibility(View.VISIBLE);
                            ((NewsFeedActivity) fragment.requireActivity()).tv_noti_count_timeline.setVisibility(View.GONE);
                        }

                        // Caches the whole reply in preferences before the views change.
                        fragment.preferenceManager.setObject("newsFeedResponse", newsFeedResponse);
                        fragment.recy_feed.setVisibility(View.VISIBLE);
                        fragment.linLayNoData.setVisibility(View.GONE);
                        fragment.ps_bar.setVisibility(View.GONE);
                        // Each load builds a fresh adapter from this reply instead of updating the
                        // old one, so pages appended earlier are dropped. Stable ids are set
                        // before the adapter is attached, because an adapter refuses to change
                        // that flag once it has observers.
                        fragment.newsFeedAdaptor = new NewsFeedAdaptorNew(newsFeedResponse, fragment.requireActivity(), false);
                        fragment.newsFeedAdaptor.setHasStableIds(true);
                        fragment.recy_feed.setAdapter(fragment.newsFeedAdaptor);
                        // Must follow the assignment above, because setAdaptorInterface installs
                        // its callbacks on newsFeedAdaptor.
                        fragment.setAdaptorInterface(keepPage, position, forScrollPos);
                        // Enables callLike, which does nothing until a page has loaded.
                        fragment.isLiked = true;

                        try {
                            // The first feed's id becomes the last timeline id; this is skipped
                            // when the list is null, and an empty list makes get(0) throw, which
                            // is only printed.
                            if (newsFeedResponse.getNewsfeeds() != null) {
                                fragment.preferenceManager.setLastTimeLineId(newsFeedResponse.getNewsfeeds().get(0).getFeedId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Status "202" shows a cancelable dialog with the server message and hides
                        // the add button and the notification badge; any other failing status
                        // keeps the add button visible.
                        if (newsFeedResponse.getStatus().equalsIgnoreCase("202")) {
                            FincasysDialog confirmDialog = new FincasysDialog(fragment.requireContext(), 3);
                            confirmDialog.setTitleText(newsFeedResponse.getMessage());
                            confirmDialog.setConfirmText(fragment.preferenceManager.getJSONKeyStringObject("ok"));
                            confirmDialog.setCancelable(true);
                            confirmDialog.setConfirmClickListener(sDialog -> {
                            });
                            confirmDialog.show();
                            fragment.fab_add.hide();
                            ((NewsFeedActivity) fragment.requireActivity()).rel_timline_noti.setVisibility(View.GONE);
                            ((NewsFeedActivity) fragment.requireActivity()).tv_noti_count_timeline.setVisibility(View.GONE);
                        } else {
                            fragment.fab_add.show();
                        }
                        // Failing replies are cached too, and then the list is swapped for the
                        // localized no-data text.
                        fragment.preferenceManager.setObject("newsFeedResponse", newsFeedResponse);
                        fragment.recy_feed.setVisibility(View.GONE);
                        fragment.linLayNoData.setVisibility(View.VISIBLE);
                        fragment.tv_no_data.setText(fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                        fragment.ps_bar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return;
            }

            default: {
                String json1 = this.json;
                boolean keepPage1 = this.keepPage;
                int position1 = this.position;
                boolean forScrollPos1 = this.forScrollPos;
                // Same steps for TimelineServiceFragment, except that the add button is not
                // touched on success.
                TimelineServiceFragment fragment1 = (TimelineServiceFragment) target;

                try {
                    NewsFeedResponse newsFeedResponse1 = (NewsFeedResponse)(new Gson()).fromJson(GzipUtils.decrypt((String)json1), NewsFeedResponse.class);
                    TimelineServiceFragment.MAX_VIDEO_DURATION= newsFeedResponse1.getVideoDuration();
                    if (newsFeedResponse1.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        if (newsFeedResponse1.getUnreadNotification() > 0) {
                            ((NewsFeedActivity) fragment1.requireActivity()).rel_timline_noti.setVisibility(View.VISIBLE);
                            ((NewsFeedActivity) fragment1.requireActivity()).tv_noti_count_timeline.setVisibility(View.VISIBLE);
                            ((NewsFeedActivity) fragment1.requireActivity()).tv_noti_count_timeline.setText("" + newsFeedResponse1.getUnreadNotification());
                        } else {
                            ((NewsFeedActivity) fragment1.requireActivity()).rel_timline_noti.setVisibility(View.VISIBLE);
                            ((NewsFeedActivity) fragment1.requireActivity()).tv_noti_count_timeline.setVisibility(View.GONE);
                        }

                        fragment1.preferenceManager.setObject("newsFeedResponse", newsFeedResponse1);
                        fragment1.recy_feed.setVisibility(View.VISIBLE);
                        fragment1.linLayNoData.setVisibility(View.GONE);
                        fragment1.ps_bar.setVisibility(View.GONE);
                        fragment1.newsFeedAdaptor = new NewsFeedAdaptorNew(newsFeedResponse1, fragment1.requireActivity(), false);
                        fragment1.newsFeedAdaptor.setHasStableIds(true);
                        fragment1.recy_feed.setAdapter(fragment1.newsFeedAdaptor);
                        fragment1.setAdaptorInterface(keepPage1, position1, forScrollPos1);
                        fragment1.isLiked = true;

                        try {
                            if (newsFeedResponse1.getNewsfeeds() != null) {
                                fragment1.preferenceManager.setLastTimeLineId((newsFeedResponse1.getNewsfeeds().get(0)).getFeedId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // For status "202" this branch hides only the notification badge; it has
                        // no add-button handling at all.
                        if (newsFeedResponse1.getStatus().equalsIgnoreCase("202")) {
                            FincasysDialog confirmDialog1 = new FincasysDialog(fragment1.requireContext(), 3);
                            confirmDialog1.setTitleText(newsFeedResponse1.getMessage());
                            confirmDialog1.setConfirmText(fragment1.preferenceManager.getJSONKeyStringObject("ok"));
                            confirmDialog1.setCancelable(true);
                            confirmDialog1.setConfirmClickListener(sDialog -> {
                            });
                            confirmDialog1.show();
                            ((NewsFeedActivity) fragment1.requireActivity()).rel_timline_noti.setVisibility(View.GONE);
                            ((NewsFeedActivity) fragment1.requireActivity()).tv_noti_count_timeline.setVisibility(View.GONE);
                        }

                        fragment1.preferenceManager.setObject("newsFeedResponse", newsFeedResponse1);
                        fragment1.recy_feed.setVisibility(View.GONE);
                        fragment1.linLayNoData.setVisibility(View.VISIBLE);
                        fragment1.tv_no_data.setText(fragment1.preferenceManager.getJSONKeyStringObject("no_data"));
                        fragment1.ps_bar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
