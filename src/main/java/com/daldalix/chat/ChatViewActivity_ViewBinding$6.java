/*
 * Debounced click handler for the imgAttachment view, forwarding each accepted click to
 * imgAttachment on the activity captured by the constructor.
 */
package com.daldalix.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatViewActivity_ViewBinding$6 extends DebouncingOnClickListener {
        public final ChatViewActivity val$target;

        public ChatViewActivity_ViewBinding$6(final ChatViewActivity target) {
            this.val$target = target;
        }

        @Override
        public void doClick(final View view) {
            this.val$target.imgAttachment();
        }
    }
