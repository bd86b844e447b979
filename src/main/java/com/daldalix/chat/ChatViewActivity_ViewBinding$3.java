/*
 * Forwards debounced clicks on the btn_more view to the activity's btn_more method; the target is
 * fixed when ChatViewActivity_ViewBinding creates the listener.
 */
package com.daldalix.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatViewActivity_ViewBinding$3 extends DebouncingOnClickListener {
        public final ChatViewActivity val$target;

        public ChatViewActivity_ViewBinding$3(final ChatViewActivity target) {
            this.val$target = target;
        }

        @Override
        public void doClick(final View view) {
            this.val$target.btn_more();
        }
    }
