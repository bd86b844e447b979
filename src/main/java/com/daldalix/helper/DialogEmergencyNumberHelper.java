package com.daldalix.helper;

/** An emergency contact row of the dialog: id, name, number and relation. */
public class DialogEmergencyNumberHelper {

    public String emerId;
    public String emergencyName;
    public String emergencyNumber;
    public String emergencyRelation;
}
