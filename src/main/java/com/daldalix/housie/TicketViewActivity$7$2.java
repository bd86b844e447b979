package com.daldalix.housie;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.daldalix.AppLevel;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

class TicketViewActivity$7$2 extends CountDownTimer {
    public final TextView txt_timer;
    public final TicketViewActivity$7 this$1;

    public TicketViewActivity$7$2(TicketViewActivity$7 this$1, long millisInFuture, TextView txt_timer) {
        // Ticks once per second.
        super(millisInFuture, 1000);
        this.this$1 = this$1;
        this.txt_timer = txt_timer;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onTick(long millisUntilFinished) {
        // Skips updates once the activity is finishing.
        if (!this.this$1.ticketActivity.isFinishing()) {
            // Minutes and seconds are each taken mod 60. 125000 ms shows " 02 : 05 ", and so does
            // 3725000 ms, because whole hours are dropped.
            this.txt_timer.setText(String.format(Locale.getDefault(), " %02d : %02d ", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)}));
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onFinish() {
        try {
            // Outside the foreground the countdown ends with no effect, and the game does not
            // advance.
            if (AppLevel.isAppInForeground()) {
                if (this.this$1.ticketActivity.dialog2 != null && this.this$1.ticketActivity.dialog2.isShowing()) {
                    this.this$1.ticketActivity.dialog2.cancel();
                }
                // The order matters: label, ticket, game timer, then the question at the current
                // counter.
                this.this$1.ticketActivity.txtQusCounter.setText(this.this$1.ticketActivity.QuesCounter + " / " + this.this$1.ticketActivity.questions.size());
                this.this$1.ticketActivity.readTicket();
                this.this$1.ticketActivity.TotalGameTimerStart();
                this.this$1.ticketActivity.readQuestion(this.this$1.ticketActivity.QuesCounter);
            }
        } catch (Exception e) {
            // Failures are only logged, so a partial start is left as it is.
            e.printStackTrace();
        }
    }
}
