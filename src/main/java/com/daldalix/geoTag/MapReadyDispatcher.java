/*
 * Forwards a map-ready callback to the onMapReady of a stored target chosen by kind: 0 casts the
 * target to GeoTagActivity, any other value to GeoTagClusterFragment, so the target must match its
 * kind or the cast throws.
 */
package com.daldalix.geoTag;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class MapReadyDispatcher implements OnMapReadyCallback {
  public final int kind;
  public final Object target;

  public MapReadyDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onMapReady(GoogleMap googleMap) {
    switch (this.kind) {
      case 0:
        ((GeoTagActivity) this.target).onMapReady(googleMap);
        return;
      default:
        ((GeoTagClusterFragment) this.target).onMapReady(googleMap);
        return;
    }
  }
}
