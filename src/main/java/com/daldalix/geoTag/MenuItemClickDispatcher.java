/*
 * Forwards a PowerMenu item click to the onItemClick of a stored target chosen by kind: 0 means
 * GeoTagActivity, any other value GeoTagClusterFragment. The item is cast to PowerMenuItem on the
 * way, so a target of the wrong type or an item of another class makes the cast throw.
 */
package com.daldalix.geoTag;

import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;

public final class MenuItemClickDispatcher implements OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public MenuItemClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(int position, Object item) {
        switch (this.kind) {
            case 0:
                GeoTagActivity geoTagActivity = (GeoTagActivity) this.target;
                geoTagActivity.onItemClick(position, (PowerMenuItem) item);
                return;
            default:
                GeoTagClusterFragment geoTagClusterFragment = (GeoTagClusterFragment) this.target;
                geoTagClusterFragment.onItemClick(position, (PowerMenuItem) item);
                return;
        }
    }
}
