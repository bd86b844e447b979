/*
 * Debounced click listener for the audio call button, registered by ChatViewActivity_ViewBinding;
 * each accepted click calls AudioCall on the activity captured at construction.
 */
package com.daldalix.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatViewActivity_ViewBinding$1 extends DebouncingOnClickListener {
        public final ChatViewActivity val$target;

        public ChatViewActivity_ViewBinding$1(final ChatViewActivity target) {
            this.val$target = target;
        }

        @Override
        public void doClick(final View view) {
            this.val$target.AudioCall();
        }
    }
