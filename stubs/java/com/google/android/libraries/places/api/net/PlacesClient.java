// Stand-in for Google Places autocomplete (com.google.android.libraries.places:places 2.x/3.x API), which
// no registry serves: the app only keeps the client; it asks it nothing.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
