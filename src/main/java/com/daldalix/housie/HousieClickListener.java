/*
 * Handles clicks for several screens through one listener class, with the action chosen by the
 * integer kind fixed at construction. The cases close the winner history screen, tear down a
 * ticket screen, forward to the info page's winner-history handler, or show the winner share
 * dialog.
 */
package com.daldalix.housie;

import android.os.CountDownTimer;
import android.view.View;

import com.daldalix.utils.VariableBag;

/**
 * One click listener shared by several screens. kind picks the action, and receiver must be of
 * the type that case casts to, or the click throws ClassCastException.
 */
public final class HousieClickListener implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 select their own cases; any other value falls to the default case, which
     * shows the share dialog.
     */
    public final int kind;
    public final Object receiver;

    public HousieClickListener(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override 
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((WinnerHistory) this.receiver).finish();
                return;
            case 1:
                // Here the receiver is a TicketViewActivity$7, and its ticketActivity field gives
                // the activity that is shut down.
                TicketViewActivity ticketViewActivity = ((TicketViewActivity$7) this.receiver).ticketActivity;
                // ROOM_ID is stored as "0" before any teardown step, so it is reset even if a
                // later step fails.
                ticketViewActivity.preferenceManager.setKeyValueString(VariableBag.ROOM_ID, "0");
                // An IllegalStateException from any sound or timer call is logged and skips the
                // rest of this block, but the dialog is still cancelled and the activity still
                // finished.
                try {
                    if (ticketViewActivity.questionSound != null && ticketViewActivity.questionSound.isPlaying()) {
                        ticketViewActivity.questionSound.pause();
                    }
                    if (ticketViewActivity.ansSound != null && ticketViewActivity.ansSound.isPlaying()) {
                        ticketViewActivity.ansSound.pause();
                    }
                    // Each of the three timers is cancelled only when set, so a timer that was
                    // never created is skipped.
                    CountDownTimer countDownTimer = ticketViewActivity.GameTimerCountDown;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    CountDownTimer countDownTimer2 = ticketViewActivity.IntarvalTimerCountDown;
                    if (countDownTimer2 != null) {
                        countDownTimer2.cancel();
                    }
                    CountDownTimer countDownTimer3 = ticketViewActivity.GameWillStartCountDown;
                    if (countDownTimer3 != null) {
                        countDownTimer3.cancel();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // dialog2 is cancelled before finish(); it must be non-null at this point or this
                // line throws.
                ticketViewActivity.dialog2.cancel();
                ticketViewActivity.finish();
                return;
            case 2:
                HosieInfoPageActivity.onWinnerHistoryClick((HosieInfoPageActivity) this.receiver, view);
                return;
            default:
                ((HousieWinnerActivity) this.receiver).showShareDialog(view);
                return;
        }
    }
}
