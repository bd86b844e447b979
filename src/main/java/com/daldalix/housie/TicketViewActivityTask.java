package com.daldalix.housie;

/**
 * Defers one of two activity callbacks, each taking the stored text.
 */
public final class TicketViewActivityTask implements Runnable {
    // Selects which deferred activity action runs
    public final int kind;
    public final TicketViewActivity activity;
    public final String text;

    public TicketViewActivityTask(TicketViewActivity target, String text, int kind) {
        this.kind = kind;
        this.activity = target;
        this.text = text;
    }

    @Override
    public final void run() {
        // Only 0 picks the first callback. Any other kind runs the second.
        switch (this.kind) {
            case 0:
                this.activity.showClaimWinnerName(this.text);
                break;
            default:
                this.activity.showJoinName(this.text);
                break;
        }
    }
}
