/*
 * Runs on the UI thread after a delete call returns. It decodes the response and, only when the
 * status equals VariableBag.SUCCESS_CODE, removes the message at pos from the chat list and hands
 * the list back to the adapter. The one-to-one branch works on chatRespData, and the group branch
 * on the group activity's chatResponse.
 */
package com.daldalix.chat;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;

/**
 * Applies a delete result on the main thread. kind 0 is one-to-one and any other value is
 * group. The subscriber must be the matching subtype.
 */
public final class ChatViewDeleteResultRunnable implements Runnable {
    public final int kind;
    public final Subscriber<String> subscriber;
    public final String data;
    /**
     * Index into the chat list of the message to remove; it is read only on success.
     */
    public final int pos;

    public ChatViewDeleteResultRunnable(final Subscriber<String> subscriber, String data, int pos, final int kind) {
        this.kind = kind;

        this.subscriber = subscriber;
        this.data = data;
        this.pos = pos;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final ChatViewActivityDeleteSubscriber delteSubscriber = (ChatViewActivityDeleteSubscriber) this.subscriber;
                final String data = this.data;
                final int pos = this.pos;
                final ChatViewActivityMessageActions messageActions = delteSubscriber.messageActions;
                try {
                    // Removal needs the decoded success status. A decode failure is rethrown
                    // unchecked and nothing is removed.
                    CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(data), CommonResponse.class);
                    // A non-success status breaks out of the switch, so nothing is removed.
                    // remove(pos) shifts every later message down one index.
                    if (!response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) break;
                    messageActions.callback.activity.chatRespData.getChat().remove(pos);
                    messageActions.callback.activity.chatViewAdapter.UpdateData(messageActions.callback.activity.chatRespData);

                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            }
            default: {
                final ChatViewGroupActivityDeleteSubscriber delteSubscriber = (ChatViewGroupActivityDeleteSubscriber) this.subscriber;
                final String data = this.data;
                final ChatViewGroupActivityMessageActions messageActions = delteSubscriber.messageActions;
                try {
                    // Same status check as above, but the removal below sits outside the try, so
                    // an exception there is not wrapped in RuntimeException.
                    CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(data), CommonResponse.class);
                    if (!response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) break;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                messageActions.callback.activity.chatResponse.getChat().remove(this.pos);
                messageActions.callback.activity.chatViewAdapter.UpdateData(messageActions.callback.activity.chatResponse);
                break;
            }
        }
    }
}
