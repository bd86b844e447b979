/*
 * Forwards a builder picked in FilterBuilderNameAdapter to PropertyFilterActivity.selectBuilder,
 * which updates the label, B_id and builderPosition at once, so the id must be an integer string.
 */
package com.daldalix.property.activity;

import com.daldalix.property.adapter.FilterBuilderNameAdapter;

public final class BuilderSelectListener implements FilterBuilderNameAdapter.SelectBuilderInterface {
    public final PropertyFilterActivity activity;

    public BuilderSelectListener(PropertyFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(String name, String id, int position) {
        activity.selectBuilder(name, id, position);
    }
}
