/*
 * Fills the four view fields of a SchedualeAdapter.SchedularViewModel from its item view and nulls
 * them on unbind. The line field is looked up with findRequiredView as a plain View. The other
 * three are typed lookups that also check the view's class.
 */
package com.daldalix.facility;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class SchedualeAdapter$SchedularViewModel_ViewBinding implements Unbinder {
    private SchedualeAdapter.SchedularViewModel target;

    @UiThread
    public SchedualeAdapter$SchedularViewModel_ViewBinding(SchedualeAdapter.SchedularViewModel target, View source) {
        this.target = target;

        target.txt_day = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txt_day'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.recy_sub = Utils.findRequiredViewAsType(source, R.id.recy_sub, "field 'recy_sub'", RecyclerView.class);
        target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchedualeAdapter.SchedularViewModel target = this.target;
        // The target is cleared on the first unbind, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_day = null;
        target.line = null;
        target.recy_sub = null;
        target.iv_down = null;
    }
}
