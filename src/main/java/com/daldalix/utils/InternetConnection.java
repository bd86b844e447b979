package com.daldalix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hears connectivity broadcasts and passes whether the device is online to ConnectivityListner. */
public class InternetConnection extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityListner.getInstance().changeState(Tools.isConnected(context));
    }
}
