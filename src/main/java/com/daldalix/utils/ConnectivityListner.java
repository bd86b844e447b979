package com.daldalix.utils;

/**
 * Holds whether the device is online, as InternetConnection last saw it, and tells the one
 * registered screen each time that changes.
 */
public class ConnectivityListner {

    private static ConnectivityListner instance;

    private OnCustomStateListener listener;
    private boolean state;

    private ConnectivityListner() {
    }

    public static synchronized ConnectivityListner getInstance() {
        if (instance == null) {
            instance = new ConnectivityListner();
        }
        return instance;
    }

    public void setListener(OnCustomStateListener listener) {
        this.listener = listener;
    }

    public boolean getState() {
        return state;
    }

    public void changeState(boolean state) {
        this.state = state;
        if (listener != null) {
            listener.stateChanged();
        }
    }

    public interface OnCustomStateListener {
        void stateChanged();
    }
}
