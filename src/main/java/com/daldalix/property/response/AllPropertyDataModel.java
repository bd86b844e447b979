package com.daldalix.property.response;

import java.io.Serializable;

/**
 * The property list of the view-all screen. Its rows carry the same keys as the property rows of
 * the home reply, so PropertDetails takes them from there.
 */
public class AllPropertyDataModel implements Serializable {

    public static class PropertDetails extends PropertyHomeActivityResponse.PropertDetails {
    }
}
