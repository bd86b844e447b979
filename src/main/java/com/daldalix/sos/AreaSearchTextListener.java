package com.daldalix.sos;

import android.widget.LinearLayout;

import com.daldalix.adapter.SpinAdapter;
import com.daldalix.selectsociety.LocationHelper;
import com.daldalix.spsEditText.SpsEditText;

import java.util.List;

/**
 * Search-field listener of the area, block and category pickers: each text change filters the
 * picker's list through SOSSelectFragment.filterAreaList. The picker id does not change what it
 * does.
 */
public final class AreaSearchTextListener implements SpsEditText.OnChangeTextListener {
    public final int kind;
    public final SpsEditText spEditText;
    public final List<LocationHelper> areaList;
    public final LinearLayout linNodataFound;
    public final SpinAdapter adapter;

    public AreaSearchTextListener(SpsEditText spEditText, List<LocationHelper> areaList, LinearLayout linNodataFound, SpinAdapter adapter, int kind) {
        this.kind = kind;
        this.spEditText = spEditText;
        this.areaList = areaList;
        this.linNodataFound = linNodataFound;
        this.adapter = adapter;
    }

    @Override
    public final void onEvent() {
        SOSSelectFragment.filterAreaList(this.spEditText, this.areaList, this.linNodataFound, this.adapter);
    }
}
