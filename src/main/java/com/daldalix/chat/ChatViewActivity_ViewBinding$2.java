/*
 * Click listener installed on the relLayNewMessage view by ChatViewActivity_ViewBinding; its
 * debouncing base drops rapid repeat clicks before calling relLayNewMessage on the stored
 * activity.
 */
package com.daldalix.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatViewActivity_ViewBinding$2 extends DebouncingOnClickListener {
        public final ChatViewActivity val$target;

        public ChatViewActivity_ViewBinding$2(final ChatViewActivity target) {
            this.val$target = target;
        }

        @Override
        public void doClick(final View view) {
            this.val$target.relLayNewMessage();
        }
    }
