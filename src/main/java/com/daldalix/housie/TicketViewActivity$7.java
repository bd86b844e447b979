package com.daldalix.housie;

/**
 * Owner of the ticket screen's rule list, timer and leave-game callbacks (TicketViewActivity$7$1,
 * $7$2, TicketViewActivityDialogListener, HousieClickListener); each reaches
 * the screen through ticketActivity.
 */
class TicketViewActivity$7 {
    final TicketViewActivity ticketActivity;

    TicketViewActivity$7(TicketViewActivity ticketActivity) {
        this.ticketActivity = ticketActivity;
    }
}
