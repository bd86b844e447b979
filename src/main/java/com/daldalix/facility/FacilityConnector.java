package com.daldalix.facility;

/**
 * Lets the payment screens tell the facility screen that a booking went through: changeState
 * passes the news to the listener (FacilityFragment), which then shows the user's bookings.
 */
public class FacilityConnector {

    private static FacilityConnector instance;

    private OnCustomStateListener listener;
    private boolean state;

    private FacilityConnector() {
    }

    public static synchronized FacilityConnector getInstance() {
        if (instance == null) {
            instance = new FacilityConnector();
        }
        return instance;
    }

    public void setListener(OnCustomStateListener listener) {
        this.listener = listener;
    }

    public void changeState(boolean state) {
        this.state = state;
        if (listener != null && state) {
            listener.stateChanged();
        }
    }

    public interface OnCustomStateListener {
        void stateChanged();
    }
}
