/*
 * Handles actions on single rows of the group chat list as the adapter passes them up. These
 * include scrolling to a quoted message, multi-select, opening files, images, maps and profiles,
 * adding a contact and deleting a message. Every action reaches the activity through the load
 * subscriber held in the one field. Deletion is a server call whose reply goes to a separate
 * subscriber that carries the row position.
 */
package com.daldalix.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import com.daldalix.utils.CommonSteps;
import com.daldalix.chat.adaptor.ChatViewGroupAdapter;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.networkResponce.ChatResponse;

import java.io.File;
import java.util.ArrayList;

import rx.schedulers.Schedulers;

class ChatViewGroupActivityRowCallbacks implements ChatViewGroupAdapter.ChatDelete {
    public final ChatViewGroupActivityLoadSubscriber subscriber;

    public ChatViewGroupActivityRowCallbacks(ChatViewGroupActivityLoadSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onReplyMessageClick(int pos, ChatResponse.Chat chat) {
        // A linear search finds the first row whose chat id matches the quoted id, ignoring case.
        // Rows without an id are skipped, and nothing happens when there is no match.
        for (int i = 0; i < this.subscriber.activity.chatResponse.getChat().size(); i++) {
            if (this.subscriber.activity.chatResponse.getChat().get(i).getChatId() != null && this.subscriber.activity.chatResponse.getChat().get(i).getChatId().equalsIgnoreCase(chat.getChatIdReply())) {
                this.subscriber.activity.recy_chat_quotation.smoothScrollToPosition(i);
                return;
            }
        }
    }

    @Override
    public void onClick(int position) {
        // Plain taps only change the selection while multi-select is on.
        if (this.subscriber.activity.isMultiSelect) {
            this.subscriber.activity.multiSelect(position);
        }
    }

    @Override
    public void onDocClick(String path) {
        // File URI sharing is allowed before the path is parsed and opened.
        CommonSteps.allowFileUriSharing();
        this.subscriber.activity.openFile(Uri.parse(path));
    }

    @Override
    public void locationDiration(String location, String time) {
        String uri = "http://maps.google.com/maps?q=loc:" + location;
        this.subscriber.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
    }

    @Override
    public void onLongClick(int position) {
        if (!this.subscriber.activity.isMultiSelect) {
            // The first long press starts a fresh selection list and an action mode, unless an
            // action mode already exists. Later long presses only pass the row on.
            this.subscriber.activity.selectedMessage = new ArrayList<>();
            this.subscriber.activity.isMultiSelect = true;
            if (this.subscriber.activity.actionMode == null) {
                ChatViewGroupActivity chatViewGroupActivity = this.subscriber.activity;
                chatViewGroupActivity.actionMode = chatViewGroupActivity.startSupportActionMode(chatViewGroupActivity);
            }
        }
        this.subscriber.activity.multiSelect(position);
    }

    @Override
    public void ContactAdd(String numberofcontact) {
        try {
            // Expects a name and a number joined by the first '@'. For example, "name@5550100"
            // gives the name "name" and the phone "5550100". Without an '@', reading index 1
            // throws, and the catch below handles it.
            String[] contact = numberofcontact.split("@", 2);
            Intent contactIntent = new Intent("android.intent.action.INSERT");
            contactIntent.setType("vnd.android.cursor.dir/raw_contact");
            contactIntent.putExtra("name", contact[0]);
            contactIntent.putExtra("phone", contact[1]);
            contactIntent.putExtra("phone_type", 3);
            this.subscriber.activity.startActivity(contactIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void chatDel(int pos, String chat) {
        ChatViewGroupActivity chatViewGroupActivity = this.subscriber.activity;
        // The request runs on the IO scheduler and its result arrives on a new thread, so the
        // delete subscriber must post any UI change itself.
        chatViewGroupActivity.call.chat_delete_group("getdelChat", chat, chatViewGroupActivity.preferenceManager.getSocietyId(), chatViewGroupActivity.preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new ChatViewGroupActivityRowDeleteSubscriber(this, pos));
    }

    @Override
    public void chatClick(ChatResponse.Chat chat, int pos, String chatId) {
        Intent finance = new Intent(this.subscriber.activity, NewMemberDetailsActivity.class);
        finance.putExtra("recidentName", chat.getMsgFor());
        finance.putExtra("recidentId", chat.getMsgBy());
        this.subscriber.activity.startActivity(finance);
    }

    @Override
    public void onImageClick(String path) {
        new ImageViewFragment(path, false).show(this.subscriber.activity.getSupportFragmentManager(), "dialogPop");
    }

    @Override
    public void playVideo(int pos, String videoPath, ChatResponse.Chat chat) {
        // Replaces the VM policy with an empty one, so StrictMode does not flag the file Uri built
        // next.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Uri uri = Uri.fromFile(new File(videoPath));
        this.subscriber.activity.openFile(uri);
    }

    @Override
    public void loadmore(int pos, int size) {
    }

    @Override
    public void playingView(int position) {
        // The old playing row is refreshed before its index is replaced, and a repeat of the same
        // position does nothing.
        if (this.subscriber.activity.palyView != position) {
            if (this.subscriber.activity.chatViewAdapter != null) {
                this.subscriber.activity.chatViewAdapter.notifyItemChanged(this.subscriber.activity.palyView);
            }
            this.subscriber.activity.palyView = position;
        }
    }
}
