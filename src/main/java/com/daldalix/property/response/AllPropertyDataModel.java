package com.daldalix.property.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The property list of the view-all screen.
 */
public class AllPropertyDataModel implements Serializable {

    public static class PropertDetails implements Serializable {
    }
}
