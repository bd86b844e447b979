package com.daldalix.housie;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * One runnable serves three unrelated targets. The kind decides how target is cast, so a
 * mismatched kind and target throws ClassCastException.
 */
public final class TicketViewActivityRunnable implements Runnable {
    // Selects how target and value are used when run
    public final int kind;
    public final Object target;
    public final int value;

    public TicketViewActivityRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int i = this.value;
        switch (this.kind) {
            // The value is passed straight through to the activity callback.
            case 0:
                ((TicketViewActivity) this.target).showQuestion(i);
                break;
            // The value is passed on as the font failure reason.
            case 1:
                ((androidx.core.content.res.ResourcesCompat.FontCallback) this.target).onFontRetrievalFailed(i);
                break;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // Settles the sheet's view to state i; without a view only the state is stored.
                sideSheetBehavior.setState(i);
                break;
        }
    }
}
