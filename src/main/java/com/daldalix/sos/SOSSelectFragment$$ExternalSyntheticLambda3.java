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
public final class SOSSelectFragment$$ExternalSyntheticLambda3 implements SpsEditText.OnChangeTextListener {
    public final int classId;
    public final SpsEditText f$0;
    public final List<LocationHelper> f$1;
    public final LinearLayout f$2;
    public final SpinAdapter f$3;

    public SOSSelectFragment$$ExternalSyntheticLambda3(SpsEditText spsEditText, List<LocationHelper> list, LinearLayout linearLayout, SpinAdapter spinAdapter, int i) {
        this.classId = i;
        this.f$0 = spsEditText;
        this.f$1 = list;
        this.f$2 = linearLayout;
        this.f$3 = spinAdapter;
    }

    @Override
    public final void onEvent() {
        SOSSelectFragment.filterAreaList(this.f$0, this.f$1, this.f$2, this.f$3);
    }
}
