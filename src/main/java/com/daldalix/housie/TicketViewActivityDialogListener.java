/*
 * Handles clicks from FincasysDialog buttons on the ticket screen. One class serves two actions,
 * picked by an int set at construction, so the kind given must match the target object's type or
 * the cast throws ClassCastException.
 */
package com.daldalix.housie;

import com.daldalix.utils.FincasysDialog;

import java.util.ArrayList;

/**
 * Kind 0 forwards the click to the activity. Any other kind requires the target to be a
 * TicketViewActivity$7.
 */
public final class TicketViewActivityDialogListener implements FincasysDialog.FincasysDialogListener {
    // Selects which dialog action runs on click
    public final int kind;
    /**
     * Either the activity itself or a TicketViewActivity$7, depending on kind.
     */
    public final Object target;

    public TicketViewActivityDialogListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(FincasysDialog fincasysDialog) {
        switch (this.kind) {
            case 0:
                ((TicketViewActivity) this.target).exitAndReset(fincasysDialog);
                break;
            default:
                // Reset the stored game state and close the ticket screen
                TicketViewActivity ticketViewActivity = ((TicketViewActivity$7) this.target).ticketActivity;
                // Each saved game key goes back to its start value: false, 0, or the string "0"
                // for the room and stage keys.
                ticketViewActivity.preferenceManager.setKeyValueBoolean("TicketGenerate", false);
                ticketViewActivity.preferenceManager.setKeyValueInt("click_count", 0);
                ticketViewActivity.preferenceManager.setKeyValueInt("fist_two_line", 0);
                ticketViewActivity.preferenceManager.setKeyValueInt("last_two_line", 0);
                ticketViewActivity.preferenceManager.setKeyValueInt("middleline", 0);
                ticketViewActivity.preferenceManager.setKeyValueInt("QuesCounter", 0);
                ticketViewActivity.preferenceManager.setKeyValueString("RoomNo", "0");
                ticketViewActivity.preferenceManager.setKeyValueString("RoomId", "0");
                ticketViewActivity.preferenceManager.setKeyValueString("StageTicketAns", "0");
                ticketViewActivity.preferenceManager.setKeyValueString("StageId", "0");
                // An empty list replaces the ticket details under the same key that
                // SaveDataBackground writes.
                ticketViewActivity.preferenceManager.setArrayListModelSaveTicketDetails("saveTicketDetails", new ArrayList<>());
                // The screen finishes only after all the preference writes have been issued.
                ticketViewActivity.finish();
                break;
        }
    }
}
