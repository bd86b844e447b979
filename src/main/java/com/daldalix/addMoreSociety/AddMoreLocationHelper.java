/*
 * Holds a name and an id as a pair of public strings.
 */
package com.daldalix.addMoreSociety;

public class AddMoreLocationHelper {
    public String name;
    public String id;

    public AddMoreLocationHelper(String name, String id) {
        this.name = name;
        this.id = id;
    }


}
