package com.daldalix.viewAllMembers;

/** A floor offered in the all-members floor filter: its id and name. */
public class FliterFloorName {
    private String floorId;
    private String floorName;

    public String getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }
}
