package com.daldalix.helper;

/** One of the user's units in the unit switcher: its name, approval status and id. */
public class UnitItem {

    public String unitName;
    public String unitStatus;
    public String unitId;
    private final String userId;
    private final boolean accountDeActive;

    public UnitItem(String unitName, String unitStatus, String unitId, String userId, boolean accountDeActive) {
        this.unitName = unitName;
        this.unitStatus = unitStatus;
        this.unitId = unitId;
        this.userId = userId;
        this.accountDeActive = accountDeActive;
    }
}
