// Stand-in for Google Places autocomplete (com.google.android.libraries.places:places 2.x/3.x API), which
// no registry serves: the kind of place searched for; the typed text is taken as the place whatever the
// kind.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS, CITIES
}
