/*
 * Applies one chat-load response to the one-to-one chat screen. It decodes the payload with
 * GzipUtils and Gson, sets the block banner and input state, then fills or updates the list
 * adapter and picks a scroll rule from mode. The first successful load creates the adapter and
 * adds the scroll listener; later loads update it and compare the item count with
 * activity.lastCount to spot new messages. Any exception in these steps is rethrown unchecked out
 * of run.
 */
package com.daldalix.chat;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.daldalix.chat.adaptor.ChatViewAdapter;
import com.daldalix.networkResponce.ChatResponse;
import com.daldalix.utils.GzipUtils;

import java.util.Objects;

public final class ChatViewActivityResponseTask implements Runnable {
    public final ChatViewActivityLoadCallback callback;
    public final String data;
    public final String mode;

    public ChatViewActivityResponseTask(final ChatViewActivityLoadCallback callback, String data, String mode) {
        this.callback = callback;
        this.data = data;

        this.mode = mode;
    }

    @Override
    public final void run() {
        final String data = this.data;
        final String mode = this.mode;
        final ChatViewActivityLoadCallback callback = this.callback;
        final ChatViewActivity activity = callback.activity;
        try {
            // chatResponse is stored before the status check, so it holds even a non-200 response;
            // chatRespData changes only on status 200.
            ChatResponse chatResponse = new Gson().fromJson(GzipUtils.decrypt(data), ChatResponse.class);
            activity.chatResponse = chatResponse;

            activity.recordButton.setEnabled(true);

            activity.btn_more.setVisibility(View.VISIBLE);

            boolean newArrivalFlag = false;
            boolean adapterCreated = false;

            // Block state is read only when sentTo is "0"; any other sentTo hides the banner and
            // leaves send and attach clickable.
            if (activity.sentTo.equalsIgnoreCase("0")) {
                if (activity.chatResponse.getBlockStatus() != null) {
                    if (!activity.chatResponse.getBlockStatus().equalsIgnoreCase("0")) {
                        activity.tv_block_data.setVisibility(View.VISIBLE);

                        // Status "1" shows the you_are_block_by text and stops send and attach
                        // from taking clicks. Any other non-"0" value shows block_by_you, keeps
                        // both clickable, retitles popup item 0 to "Unblock" and sets selfBlock.
                        if (activity.chatResponse.getBlockStatus().equalsIgnoreCase("1")) {
                            activity.tv_block_data.setText(activity.userName + " " + activity.preferenceManager.getJSONKeyStringObject("you_are_block_by"));
                            activity.iv_btn_send.setClickable(false);
                            activity.imgAttachment.setClickable(false);
                        } else {
                            activity.tv_block_data.setText(activity.userName + " " + activity.preferenceManager.getJSONKeyStringObject("block_by_you"));

                            activity.iv_btn_send.setClickable(true);
                            activity.imgAttachment.setClickable(true);

                            activity.animals = new String[]{"Unblock User"};
                            activity.strBlockUnBlock = "Unblock";
                            activity.popupMenu.getMenu().getItem(0).setTitle(activity.strBlockUnBlock);
                            activity.selfBlock = true;
                        }
                    } else {
                        // Status "0" and a null status both reset to the unblocked state: banner
                        // hidden, controls clickable, selfBlock false and popup item 0 titled
                        // "Block".
                        activity.tv_block_data.setVisibility(View.GONE);
                        activity.iv_btn_send.setClickable(true);
                        activity.imgAttachment.setClickable(true);

                        activity.selfBlock = false;
                        activity.animals = new String[]{"Block User"};
                        activity.strBlockUnBlock = "Block";
                        activity.popupMenu.getMenu().getItem(0).setTitle(activity.strBlockUnBlock);
                    }
                } else {
                    activity.tv_block_data.setVisibility(View.GONE);
                    activity.iv_btn_send.setClickable(true);
                    activity.imgAttachment.setClickable(true);

                    activity.selfBlock = false;
                    activity.animals = new String[]{"Block User"};
                    activity.strBlockUnBlock = "Block";
                    activity.popupMenu.getMenu().getItem(0).setTitle(activity.strBlockUnBlock);
                }
            } else {
                activity.tv_block_data.setVisibility(View.GONE);
                activity.iv_btn_send.setClickable(true);
                activity.imgAttachment.setClickable(true);
            }

            if (activity.chatResponse.getStatus().equalsIgnoreCase("200")) {
                activity.chatRespData = chatResponse;

                activity.progressBar.setVisibility(View.GONE);
                activity.recy_chat_quotation.setVisibility(View.VISIBLE);
                activity.tv_stat_chat.setVisibility(View.GONE);

                // Later loads: UpdateData replaces the data, and a count above lastCount marks a
                // new arrival and raises lastCount. With lastCount 20 and 22 items the flag is set
                // and 22 is stored; an equal or smaller count leaves lastCount as it is.
                if (activity.chatViewAdapter != null) {
                    activity.chatViewAdapter.UpdateData(activity.chatRespData);

                    if (activity.lastCount < activity.chatViewAdapter.getItemCount()) {
                        activity.lastCount = activity.chatViewAdapter.getItemCount();
                        newArrivalFlag = true;// message count increase...
                    } else {
                        newArrivalFlag = false;//default value nothing more message recieve...
                    }
                } else {
                    // First load: the adapter is created here, so newArrivalFlag stays false and
                    // lastCount starts from its item count.
                    activity.chatViewAdapter = new ChatViewAdapter(activity, activity.chatRespData, activity.tv_block_date);
                    activity.recy_chat_quotation.setAdapter(activity.chatViewAdapter);
                    // A maximum of zero for view types 7 and 8 keeps those views out of the
                    // recycled pool, so each one is created fresh instead of reused.
                    activity.recy_chat_quotation.getRecycledViewPool().setMaxRecycledViews(7, 0);
                    activity.recy_chat_quotation.getRecycledViewPool().setMaxRecycledViews(8, 0);
                    activity.lastCount = activity.chatViewAdapter.getItemCount();
                    adapterCreated = true;
                }

                // Mode "1", and any mode other than "2", jumps to the last item.
                if (mode.equalsIgnoreCase("1")) {
                    if (activity.recy_chat_quotation != null && activity.chatViewAdapter != null) {
                        activity.recy_chat_quotation.scrollToPosition(activity.chatViewAdapter.getItemCount() - 1);
                    }
                } else if (mode.equalsIgnoreCase("2")) {
                    // The layout manager must be a LinearLayoutManager; a null one stops here with
                    // NullPointerException from requireNonNull.
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) activity.recy_chat_quotation.getLayoutManager();

                    Objects.requireNonNull(layoutManager);
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    // More than five items past the last visible one counts as scrolled away. With
                    // 30 items and position 20 visible, 30 - 20 = 10, so the list stays put and
                    // the banner shows only for a new arrival; with position 27, 3 is not above 5,
                    // so the banner hides and the list jumps to item 29.
                    if (activity.chatViewAdapter.getItemCount() - lastVisiblePosition > 5) {
                        if (newArrivalFlag) {
                            activity.relLayNewMessage.setVisibility(View.VISIBLE);
                        } else {
                            activity.relLayNewMessage.setVisibility(View.GONE);
                        }
                    } else {
                        activity.relLayNewMessage.setVisibility(View.GONE);

                        if (activity.recy_chat_quotation != null && activity.chatViewAdapter != null) {
                            activity.recy_chat_quotation.scrollToPosition(activity.chatViewAdapter.getItemCount() - 1);
                        }
                    }
                    // Called on every mode "2" response, whether or not the list scrolled.
                    activity.callReadToUser();
                } else {
                    if (activity.recy_chat_quotation != null && activity.chatViewAdapter != null) {
                        activity.recy_chat_quotation.scrollToPosition(activity.chatViewAdapter.getItemCount() - 1);
                    }
                }

                if (activity.recy_chat_quotation != null && adapterCreated) {
                    // Runs only when the adapter is first created. addOnScrollListener adds a
                    // listener; it does not replace one.
                    activity.recy_chat_quotation.addOnScrollListener(new ChatViewActivityScrollListener(callback));
                }

                // A new ChatViewActivityMessageActions is set on each successful load, on a new
                // adapter and on a reused one alike.
                activity.chatViewAdapter.setUpInterface(new ChatViewActivityMessageActions(callback));

            } else {
                // Non-200 status: the list and tv_block_date are hidden and tv_stat_chat is shown;
                // chatRespData and the adapter keep their earlier values.
                activity.tv_block_date.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.GONE);
                activity.recy_chat_quotation.setVisibility(View.GONE);
                activity.tv_stat_chat.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
