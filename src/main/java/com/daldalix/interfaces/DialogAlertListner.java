package com.daldalix.interfaces;

/** The answer to a two-button alert: accept for OK, decline for cancel. */
public interface DialogAlertListner {
    void accept();

    void decline();
}
