/*
 * Defers a group topic change as a Runnable: kind 0 subscribes to the stored topic and any other
 * kind unsubscribes from it, both through static activity methods.
 */
package com.daldalix.fireChat;

public final class GroupTopicRunnable implements Runnable {
    public final int kind;
    public final String topic;

    public GroupTopicRunnable(String topic, int i) {
        this.kind = i;
        this.topic = topic;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FireChatGroupViewActivity.subscribeToGroupTopic(this.topic);
                return;
            default:
                FireChatGroupViewActivity.unsubscribeFromGroupTopic(this.topic);
                return;
        }
    }
}
