/*
 * Turns the results of the request screens' network calls into view updates. Kind 2 handles an
 * edit-save response, 3 a details load, 4 a list-load error and 5 an action response, and any
 * other value handles an action error. Each case casts subscriber to the subscriber type that made
 * the call and reaches the screen through its activity, fragment or outer fields, so a mismatched
 * kind throws ClassCastException. Responses are GzipUtils-decrypted JSON parsed with Gson, and
 * status "200" marks success.
 */
package com.daldalix.requests;

import android.app.Activity;
import android.app.Notification;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.daldalix.utils.CommonSteps;
import com.daldalix.R;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.RequestResponseDetail;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;
import java.util.List;

import rx.Subscriber;

/**
 * Runnable that handles response or error callbacks on the UI thread. kind chooses the screen,
 * and value holds the response string or the Throwable.
 */
public final /* synthetic */ class RequestReplyRunnable implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Subscriber subscriber;
    /**
     * Holds the response String for kinds 2, 3 and 5 and the Throwable for 4 and the default.
     */
    public final /* synthetic */ Serializable value;

    public /* synthetic */ RequestReplyRunnable(Subscriber subscriber, Serializable value, int kind) {
        this.kind = kind;
        this.subscriber = subscriber;
        this.value = value;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                EditRequestSubscriber callback = (EditRequestSubscriber) subscriber;
                String s = (String) value;
                EditRequestActivity activity = callback.activity;
                try {
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                    // The guard is reset before the status check, so a rejected save can be
                    // submitted again.
                    activity.isApiCall = true;
                    if (commonResponse.getStatus().equalsIgnoreCase("200")) {
                        Tools.toast(activity, commonResponse.getMessage(), VariableBag.SUCCESS);
                        activity.filestr = null;
                        // The completion notification is posted only when the save carried audio
                        // or a photo, matching when the upload notification was shown.
                        if (activity.fileToUpload != null || activity.flgPic) {
                            activity.mBuilder.setContentTitle(activity.preferenceManager.getJSONKeyStringObject("completed"));
                            activity.mBuilder.setContentText(commonResponse.getMessage());
                            activity.mBuilder.setAutoCancel(true);
                            activity.mBuilder.setProgress(0, 0, false);
                            activity.mBuilder.setLights(Color.RED, 1000, 300);
                            activity.mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            activity.mBuilder.setSound(defaultUri);
                            activity.mBuilder.setSmallIcon(R.drawable.logo_trans);
                            activity.mNotifyManager.notify(activity.notificationId, activity.mBuilder.build());
                        }
                        // RESULT_OK lets the launching screen's result callback react to the saved
                        // edit.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                        return;
                    }
                    Tools.toast(activity, commonResponse.getMessage(), VariableBag.ERROR);
                } catch (Exception e) {
                    // Any decrypt or parse failure is rethrown unchecked on the running thread.
                    throw new RuntimeException(e);
                }
                return;
            }
            case 3: {

                RequestDetailsSubscriber callback = (RequestDetailsSubscriber) subscriber;
                String s = (String) value;
                RequestDetailsActivity activity = callback.activity;
                try {
                    RequestResponseDetail requestResponseDetail = new Gson().fromJson(GzipUtils.decrypt(s), RequestResponseDetail.class);
                    // The edit button is shown and the progress bar hidden before the status
                    // check, so both happen whatever status comes back.
                    activity.fabEdit.show();
                    activity.audioDuration = requestResponseDetail.getAudioDuration();
                    Tools.log("####", "getRequestDetails: 2");
                    activity.pBar.setVisibility(View.GONE);
                    Tools.log("####", "getRequestDetails:" + new Gson().toJson(requestResponseDetail));
                    if (requestResponseDetail.getStatus().equalsIgnoreCase("200")) {
                        activity.rvRequestDetails.setVisibility(View.VISIBLE);
                        activity.nest.setVisibility(View.VISIBLE);
                        List<RequestResponseDetail.Track> dataList = requestResponseDetail.getTrack();
                        activity.requestDetailsAdapter = new RequestDetailsAdapter(activity, dataList);
                        activity.rvRequestDetails.setAdapter(activity.requestDetailsAdapter);
                        activity.requestDetailsAdapter.setOnClickListener(new TrackPhotoClickListener(callback));
                        // Scrolls to the last track, for example position 4 for five tracks. The
                        // nested scroll view is also scrolled after layout through the posted
                        // ScrollToEndRunnable.
                        activity.rvRequestDetails.scrollToPosition(dataList.size() - 1);
                        activity.nest.post(new ScrollToEndRunnable(callback, 1));
                    }
                } catch (Exception exception) {
                    throw new RuntimeException(exception);
                }
                return;
            }
            case 4: {
                RequestListSubscriber callback = (RequestListSubscriber) subscriber;
                Throwable e = (Throwable) value;
                RequestFragment requestFragment = callback.fragment;
                // A failed list load hides the list and search bar but keeps the add button, and
                // shows the no-data text with a no-internet toast.
                requestFragment.ReComplains.setVisibility(View.GONE);
                requestFragment.relativeSearchCart.setVisibility(View.GONE);
                requestFragment.fabAdd.show();
                requestFragment.tv_no_data.setText(requestFragment.preferenceManager.getJSONKeyStringObject("no_data") + "");
                Tools.toast(requestFragment.requireActivity(), requestFragment.preferenceManager.getJSONKeyStringObject("no_internet_connection") + "", VariableBag.ERROR);
                CommonSteps.logWithErrorMessage(new StringBuilder("onError: "), e, "error");
                break;
            }
            case 5: {
                RequestActionSubscriber callback = (RequestActionSubscriber) subscriber;
                String s = (String) value;
                RequestActionOwner outer = callback.outer;
                try {
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                    // The action's owner leads back to the list subscriber and its fragment; the
                    // server message is shown, loading stops and initCode reloads the list.
                    RequestListSubscriber outermost = outer.outer;
                    Tools.toast(outermost.fragment.requireActivity(), commonResponse.getMessage(), VariableBag.SUCCESS);
                    outermost.fragment.tools.stopLoading();
                    outermost.fragment.initCode();
                } catch (Exception exception) {
                    throw new RuntimeException(exception);

                }
                return;
            }
            default: {
                RequestActionSubscriber callback = (RequestActionSubscriber) subscriber;
                Throwable e = (Throwable) value;
                RequestActionOwner outer = callback.outer;
                RequestFragment requestFragment = outer.outer.fragment;
                // An action error stops loading and shows the Throwable's localized message.
                requestFragment.tools.stopLoading();
                Tools.toast(requestFragment.requireActivity(), e.getLocalizedMessage(), VariableBag.ERROR);
                break;
            }
        }
    }
}
