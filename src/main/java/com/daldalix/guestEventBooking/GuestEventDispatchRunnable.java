/*
 * Wraps a screen's data load in a Runnable chosen by kind, so callers such as
 * GuestEventDetailsActivity.getDataServer can post it with runOnUiThread.
 */
package com.daldalix.guestEventBooking;

// Runs the deferred data load of the event screen selected by kind.
public final class GuestEventDispatchRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public GuestEventDispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 loads a single event for GuestEventDetailsActivity.
            case 0:
                GuestEventDetailsActivity.loadEventDetailsLambda((GuestEventDetailsActivity) target);
                return;
            case 1:
                GuestCompletedEventsFragment.loadCompletedEvents((GuestCompletedEventsFragment) target);
                return;
            case 2:
                GuestMyBookedEventFragment.loadBookedEvents((GuestMyBookedEventFragment) target);
                return;
            // Kind 3 and any unrecognized kind both load upcoming events.
            default:
                GuestUpcomingEventsFragment.loadUpcomingEvents((GuestUpcomingEventsFragment) target);
                return;
        }
    }
}
