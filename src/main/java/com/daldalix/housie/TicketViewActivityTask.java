package com.daldalix.housie;

/**
 * Defers one of two activity callbacks, each taking the stored text.
 */
public final class TicketViewActivityTask implements Runnable {
    // Selects which deferred activity action runs
    public final int type;
    public final TicketViewActivity activity;
    public final String text;

    public TicketViewActivityTask(TicketViewActivity target, String text, int type) {
        this.type = type;
        this.activity = target;
        this.text = text;
    }

    @Override
    public final void run() {
        // Only 0 picks the first callback. Any other type runs the second.
        switch (this.type) {
            case 0:
                this.activity.showClaimWinnerName(this.text);
                break;
            default:
                this.activity.showJoinName(this.text);
                break;
        }
    }
}
