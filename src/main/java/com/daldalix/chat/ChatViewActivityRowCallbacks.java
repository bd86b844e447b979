/*
 * Handles user actions on chat rows for the chat activity, reading and writing its shared state:
 * isMultiSelect, selectedMessage, actionMode, palyView and viewPlay. Taps act only in multi-select
 * mode, which a long press starts. palyView and viewPlay track the row and the player currently
 * playing audio. Other callbacks send a delete request or open intents, an image dialog or files.
 */
package com.daldalix.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.View;
import android.widget.LinearLayout;

import com.daldalix.utils.CommonSteps;
import com.daldalix.chat.adaptor.ChatViewAdapter;
import com.daldalix.exoplayer.ExoPlayerView;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.networkResponce.ChatResponse;

import java.io.File;
import java.util.ArrayList;

import rx.schedulers.Schedulers;

/**
 * Adapter callbacks for the chat list, reaching the activity through subscriber.activity.
 */
class ChatViewActivityRowCallbacks implements ChatViewAdapter.ChatDelete {
    public final ChatViewActivityLoadSubscriber subscriber;

    public ChatViewActivityRowCallbacks(ChatViewActivityLoadSubscriber outer) {
        super();
        this.subscriber = outer;
    }

    @Override
    public void ContactAdd(final String contact) {
        try {
            // contact is expected as "name@phone"
            final String[] parts = contact.split("@", 2);
            final Intent intent = new Intent("android.intent.action.INSERT");
            intent.setType("vnd.android.cursor.dir/raw_contact");
            intent.putExtra("name", parts[0]);
            intent.putExtra("phone", parts[1]);
            intent.putExtra("phone_type", 3);
            this.subscriber.activity.startActivity(intent);
            return;
        }
        catch (final Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    /**
     * Only the request is sent here; this method removes no row from the list.
     */
    @Override
    public void chatDel(final int position, final String chatId) {
        final ChatViewActivity activity = this.subscriber.activity;
        // The request runs on the io scheduler and its result arrives on a new thread; the position
        // goes to the subscriber.
        activity.call.chat_delete("getdelChat", chatId, activity.preferenceManager.getSocietyId(), activity.preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new ChatViewActivityRowDeleteSubscriber(this, position));
    }

    @Override
    public void loadmore(final int pageNo, final int maxPostPerPage) {
    }

    @Override
    public void locationDiration(final String location, final String name) {
        // The location text follows "loc:" in a maps query URL, and the system chooses which app
        // views it.
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.com/maps?q=loc:" + location));
        this.subscriber.activity.startActivity(intent);
    }

    @Override
    public void onClick(final int position) {
        // A tap toggles selection only while multi-select mode is on; otherwise it is ignored
        // here.
        if (this.subscriber.activity.isMultiSelect) {
            this.subscriber.activity.multiSelect(position);
        }
    }

    @Override
    public void onDocClick(final String url) {
        CommonSteps.allowFileUriSharing();
        this.subscriber.activity.openFile(Uri.parse(url));
    }

    @Override
    public void onImageClick(final String url) {
        new ImageViewFragment(url, false, true).show(this.subscriber.activity.getSupportFragmentManager(), "dialogPop");
    }

    @Override
    public void onLongClick(final int position) {
        // The first long press enters multi-select: the selection list is replaced by an empty
        // one, and an action mode is started with the activity as callback unless one already
        // exists.
        if (!this.subscriber.activity.isMultiSelect) {
            final ChatViewActivity activity = this.subscriber.activity;
            activity.selectedMessage = new ArrayList<>();
            this.subscriber.activity.isMultiSelect = true;
            if (this.subscriber.activity.actionMode == null) {
                final ChatViewActivity activity2 = this.subscriber.activity;
                activity2.actionMode = activity2.startSupportActionMode(this.subscriber.activity);
            }
        }
        this.subscriber.activity.multiSelect(position);
    }

    @Override
    public void onReplyMessageClick(final int position, final ChatResponse.Chat chat) {
        // Linear search for the message whose id equals the reply's target id, ignoring case. The
        // list scrolls to the first match; nothing happens if the reply id is null or no message
        // matches.
        for (int i = 0; i < this.subscriber.activity.chatResponse.getChat().size(); ++i) {
            if (chat.getChatIdReply() != null && this.subscriber.activity.chatResponse.getChat().get(i).getChatId().equalsIgnoreCase(chat.getChatIdReply())) {
                this.subscriber.activity.recy_chat_quotation.smoothScrollToPosition(i);
                break;
            }
        }
    }

    @Override
    public void playAudio(final int position, final String audioPath, final File file, final ExoPlayerView exoPlayerView, final LinearLayout linDownload, final LinearLayout linPlayer) {
        // The earlier player is stopped only when a different row starts and a player is recorded;
        // tapping the same row again does not stop it first.
        if (this.subscriber.activity.palyView != position && this.subscriber.activity.viewPlay != null) {
            this.subscriber.activity.viewPlay.stopPlayer();
        }
        this.subscriber.activity.palyView = position;
        this.subscriber.activity.viewPlay = exoPlayerView;
        // linDownload is hidden and linPlayer is shown before playback starts.
        linDownload.setVisibility(View.GONE);
        linPlayer.setVisibility(View.VISIBLE);
        String path = file.getPath();
        exoPlayerView.setSource(path);
    }

    @Override
    public void playVideo(final int position, final String absolutePath, final ChatResponse.Chat chat) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        final Uri fromFile = Uri.fromFile(new File(absolutePath));
        this.subscriber.activity.openFile(fromFile);
    }

    @Override
    public void playingView(final int position) {
        // When the playing row changes, the previous row is rebound through notifyItemChanged
        // before the new position is stored; the same position is a no-op.
        if (this.subscriber.activity.palyView != position) {
            if (this.subscriber.activity.chatViewAdapter != null) {
                this.subscriber.activity.chatViewAdapter.notifyItemChanged(this.subscriber.activity.palyView);
            }
            this.subscriber.activity.palyView = position;
        }
    }
}
