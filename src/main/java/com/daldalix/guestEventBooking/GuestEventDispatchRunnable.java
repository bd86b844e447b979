package com.daldalix.guestEventBooking;

// Runs the deferred data load of the event screen selected by classId.
public final class GuestEventDispatchRunnable implements Runnable {
    private final Object target;
    private final int classId;

    public GuestEventDispatchRunnable(Object target, int classId) {
        this.target = target;
        this.classId = classId;
    }

    @Override
    public final void run() {
        // The target must match its id: 0 is the details activity, 1 completed events, 2 booked
        // events. Any other value is treated as the upcoming-events fragment, and a wrong type
        // throws ClassCastException.
        switch (classId) {
            case 0:
                GuestEventDetailsActivity.loadEventDetailsLambda((GuestEventDetailsActivity) target);
                return;
            case 1:
                GuestCompletedEventsFragment.loadCompletedEvents((GuestCompletedEventsFragment) target);
                return;
            case 2:
                GuestMyBookedEventFragment.loadBookedEvents((GuestMyBookedEventFragment) target);
                return;
            default:
                GuestUpcomingEventsFragment.loadUpcomingEvents((GuestUpcomingEventsFragment) target);
                return;
        }
    }
}
