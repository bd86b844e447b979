/*
 * Debounced listener for iv_delete_char, the only bound clickable view without an activity field;
 * each accepted click calls iv_delete_char on the activity.
 */
package com.daldalix.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatViewActivity_ViewBinding$7 extends DebouncingOnClickListener {
        public final ChatViewActivity val$target;

        public ChatViewActivity_ViewBinding$7(final ChatViewActivity target) {
            this.val$target = target;
        }

        @Override
        public void doClick(final View view) {
            this.val$target.iv_delete_char();
        }
    }
