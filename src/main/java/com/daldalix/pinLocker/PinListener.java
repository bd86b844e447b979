package com.daldalix.pinLocker;

import android.os.Bundle;

/** Told when the right SOS PIN was entered. */
public interface PinListener {
    void setPinData(Bundle data);
}
