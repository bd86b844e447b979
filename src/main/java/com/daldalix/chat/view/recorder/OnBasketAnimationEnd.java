/*
 * One no-argument callback to run when an animation ends.
 */
package com.daldalix.chat.view.recorder;

public interface OnBasketAnimationEnd {
    void onAnimationEnd();
}
