/*
 * Sets the single txt_day field of SubScheduleAdapter.SchedarViewModel from the item view by id,
 * requiring a TextView there, and nulls it on unbind.
 */
package com.daldalix.facility;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class SubScheduleAdapter$SchedarViewModel_ViewBinding implements Unbinder {
    private SubScheduleAdapter.SchedarViewModel target;

    @UiThread
    public SubScheduleAdapter$SchedarViewModel_ViewBinding(SubScheduleAdapter.SchedarViewModel target, View source) {
        this.target = target;

        target.txt_day = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txt_day'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubScheduleAdapter.SchedarViewModel target = this.target;
        // unbind can run only once, because the target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_day = null;
    }
}
