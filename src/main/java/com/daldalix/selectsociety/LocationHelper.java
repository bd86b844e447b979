package com.daldalix.selectsociety;

/**
 * One row of a searchable pick list (country, state, city, block, business type): the name shown,
 * a second name the search also matches, and the id sent to the server.
 */
public class LocationHelper {
    public String name;
    public String nameSearch;
    public String id;

    public LocationHelper(String name, String nameSearch, String id) {
        this.name = name;
        this.nameSearch = nameSearch;
        this.id = id;
    }
}
