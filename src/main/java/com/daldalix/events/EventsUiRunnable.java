/*
 * Binds a screen to a type code so that its loading call can be handed to runOnUiThread: 0 fetches
 * event details, 1 completed events, 2 booked events, and the default upcoming events.
 */
package com.daldalix.events;

public final class EventsUiRunnable implements Runnable {
    public final int type;
    public final Object target;

    public EventsUiRunnable(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    // Runs the loading step of the screen selected by type
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((EventDetailsActivity) this.target).fetchEventDetails();
                return;
            case 1:
                CompletedEventsFragment.loadCompletedEvents((CompletedEventsFragment) this.target);
                return;
            case 2:
                MyBookedEventFragment.loadBookedEvents((MyBookedEventFragment) this.target);
                return;
            // Any type other than 0, 1 or 2 is treated as the upcoming events fragment.
            default:
                UpcomingEventsFragment.loadUpcomingEvents((UpcomingEventsFragment) this.target);
                return;
        }
    }
}
