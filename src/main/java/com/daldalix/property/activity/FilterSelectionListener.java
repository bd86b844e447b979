/*
 * One callback object serves three adapters: the property type cards, the bedroom list and the
 * amenities list. Each reported choice is written straight into the activity field that Apply
 * later sends back in the result intent.
 */
package com.daldalix.property.activity;

import com.daldalix.property.adapter.FilterAmenitiesAdapter;
import com.daldalix.property.adapter.FilterBedroomAdapter;
import com.daldalix.property.adapter.FilterPropertyAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FilterSelectionListener implements FilterPropertyAdapter.SelectCardInterface, FilterBedroomAdapter.Click, FilterAmenitiesAdapter.AmenitiesInterface {
    public final PropertyFilterActivity activity;

    public FilterSelectionListener(PropertyFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setClick(String propertyTypeName) {
        this.activity.propertyTypeName = propertyTypeName;
    }

    @Override
    public void click(List list) {
        // The adapter must hand over an ArrayList, since any other List type makes this cast throw
        // ClassCastException. The field then shares the adapter's list instance.
        this.activity.numOfBhkList = (ArrayList<String>) list;
    }

    @Override
    public void updateData(List list) {
        this.activity.amenitiesList = (ArrayList<String>) list;
    }
}
