package com.daldalix.geoTag;

import com.daldalix.networkResponce.GeoTagMembersResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One geotagged member on the map: the position, the member's name as title and company as
 * snippet, and the member's entry for the details sheet.
 */
public class MyItem implements ClusterItem {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private final GeoTagMembersResponse.GeoTagList geoTagList;

    public MyItem(LatLng position, String title, String snippet, GeoTagMembersResponse.GeoTagList geoTagList) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.geoTagList = geoTagList;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public Float getZIndex() {
        return null;
    }

    public GeoTagMembersResponse.GeoTagList getGeoTagList() {
        return geoTagList;
    }
}
