/*
 * Countdown that ticks once a second, writes the remaining time as minutes and seconds into a text
 * view, and starts the ticket game on its activity when it finishes. The finish step closes
 * dialog2 if it is showing, updates the question counter text, then calls readTicket,
 * TotalGameTimerStart and readQuestion in that order.
 */
package com.daldalix.housie;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.daldalix.AppLevel;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

class TicketViewActivity$7$2 extends CountDownTimer {
    public final TextView txt_timer;
    public final TicketViewActivity$7 outer;

    public TicketViewActivity$7$2(TicketViewActivity$7 outer, long millisInFuture, TextView txt_timer) {
        super(millisInFuture, 1000);
        this.outer = outer;
        this.txt_timer = txt_timer;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onTick(long millisUntilFinished) {
        if (!this.outer.ticketActivity.isFinishing()) {
            // Both parts wrap at 60: 125000 ms gives 2 minutes and 125 % 60 = 5 seconds, shown as
            // " 02 : 05 ". The text is not updated once the activity is finishing.
            this.txt_timer.setText(String.format(Locale.getDefault(), " %02d : %02d ", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)}));
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onFinish() {
        // This runs only while the app is in the foreground, otherwise the finish is dropped; any
        // exception is printed and swallowed.
        try {
            if (AppLevel.isAppInForeground()) {
                if (this.outer.ticketActivity.dialog2 != null && this.outer.ticketActivity.dialog2.isShowing()) {
                    this.outer.ticketActivity.dialog2.cancel();
                }
                this.outer.ticketActivity.txtQusCounter.setText(this.outer.ticketActivity.QuesCounter + " / " + this.outer.ticketActivity.questions.size());
                this.outer.ticketActivity.readTicket();
                this.outer.ticketActivity.TotalGameTimerStart();
                this.outer.ticketActivity.readQuestion(this.outer.ticketActivity.QuesCounter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
