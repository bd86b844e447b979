/*
 * Connects SoundSettingsActivity's @BindView fields to views in a given root and wires the reset
 * button's click to target.soundSettingBtnReset(). The constructor looks up every view by id,
 * casts it and stores it in the activity's fields. unbind reverses this: it nulls those fields and
 * detaches the click listener. It must be called at most once.
 */
package com.daldalix.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysButton;

public class SoundSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private SoundSettingsActivity target;

    /**
     * Kept so unbind can remove the click listener it attached.
     */
    private View soundSettingBtnResetView;

    @UiThread
    public SoundSettingsActivity_ViewBinding(SoundSettingsActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SoundSettingsActivity_ViewBinding(final SoundSettingsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or wrong view class makes construction fail,
        // naming the field in the message.
        target.soundSettingLinNotificationSound = Utils.findRequiredViewAsType(source, R.id.soundSettingLinNotificationSound, "field 'soundSettingLinNotificationSound'", LinearLayout.class);
        target.soundSettingLinSOSSound = Utils.findRequiredViewAsType(source, R.id.soundSettingLinSOSSound, "field 'soundSettingLinSOSSound'", LinearLayout.class);
        target.soundSettingLinVisitorSound = Utils.findRequiredViewAsType(source, R.id.soundSettingLinVisitorSound, "field 'soundSettingLinVisitorSound'", LinearLayout.class);
        target.soundSettingLinChildSound = Utils.findRequiredViewAsType(source, R.id.soundSettingLinChildSound, "field 'soundSettingLinChildSound'", LinearLayout.class);
        target.soundSettingTxtNotificationSound = Utils.findRequiredViewAsType(source, R.id.soundSettingTxtNotificationSound, "field 'soundSettingTxtNotificationSound'", TextView.class);
        target.soundSettingTxtSOSSound = Utils.findRequiredViewAsType(source, R.id.soundSettingTxtSOSSound, "field 'soundSettingTxtSOSSound'", TextView.class);
        target.soundSettingTxtVisitorSound = Utils.findRequiredViewAsType(source, R.id.soundSettingTxtVisitorSound, "field 'soundSettingTxtVisitorSound'", TextView.class);
        target.soundSettingTxtChildSound = Utils.findRequiredViewAsType(source, R.id.soundSettingTxtChildSound, "field 'soundSettingTxtChildSound'", TextView.class);
        target.soundSettingTxtNotificationSoundName = Utils.findRequiredViewAsType(source, R.id.soundSettingTxtNotificationSoundName, "field 'soundSettingTxtNotificationSoundName'", TextView.class);
        target.soundSettingTxtSOSSoundName = Utils.findRequiredViewAsType(source, R.id.soundSettingTxtSOSSoundName, "field 'soundSettingTxtSOSSoundName'", TextView.class);
        target.soundSettingTxtVisitorSoundName = Utils.findRequiredViewAsType(source, R.id.soundSettingTxtVisitorSoundName, "field 'soundSettingTxtVisitorSoundName'", TextView.class);
        target.soundSettingTxtChildSoundName = Utils.findRequiredViewAsType(source, R.id.soundSettingTxtChildSoundName, "field 'soundSettingTxtChildSoundName'", TextView.class);
        // The reset button is found once and used twice: cast into the field and given the click
        // listener.
        view = Utils.findRequiredView(source, R.id.soundSettingBtnReset, "field 'soundSettingBtnReset' and method 'soundSettingBtnReset'");
        target.soundSettingBtnReset = Utils.castView(view, R.id.soundSettingBtnReset, "field 'soundSettingBtnReset'", FincasysButton.class);
        soundSettingBtnResetView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one is
        // handled, so a double tap resets only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.soundSettingBtnReset();
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundSettingsActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so the guard above also catches a later
        // call.
        this.target = null;

        target.soundSettingLinNotificationSound = null;
        target.soundSettingLinSOSSound = null;
        target.soundSettingLinVisitorSound = null;
        target.soundSettingLinChildSound = null;
        target.soundSettingTxtNotificationSound = null;
        target.soundSettingTxtSOSSound = null;
        target.soundSettingTxtVisitorSound = null;
        target.soundSettingTxtChildSound = null;
        target.soundSettingTxtNotificationSoundName = null;
        target.soundSettingTxtSOSSoundName = null;
        target.soundSettingTxtVisitorSoundName = null;
        target.soundSettingTxtChildSoundName = null;
        target.soundSettingBtnReset = null;
        target.toolBar = null;

        // Removing the listener releases the reference to the activity held by the anonymous
        // listener.
        soundSettingBtnResetView.setOnClickListener(null);
        soundSettingBtnResetView = null;
    }
}
