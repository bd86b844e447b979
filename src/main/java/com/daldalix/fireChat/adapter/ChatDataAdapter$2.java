/*
 * A click listener whose onClick accepts the view and returns without acting.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;

class ChatDataAdapter$2 implements View.OnClickListener {
    public ChatDataAdapter$2() {
    }

    @Override
    public final void onClick(View view) {
    }
}
