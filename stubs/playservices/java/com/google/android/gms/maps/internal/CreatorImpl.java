package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IInterface;

import playservicesstub.MapRenderer;

/**
 * Stand-in for the class that play-services-maps loads from Google Play services to make its maps (by this
 * name, from the context ShadowGooglePlayServicesUtil.getRemoteContext gives): it hands out MapRenderer's maps.
 */
public class CreatorImpl extends Binder {

    public CreatorImpl() {
        // zzf: the library's ICreator interface, by its name in play-services-maps 19.0.0
        attachInterface((IInterface) MapRenderer.creator(zzf.class), "com.google.android.gms.maps.internal.ICreator");
    }
}
