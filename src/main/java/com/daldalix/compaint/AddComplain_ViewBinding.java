/*
 * Wires AddComplain to its inflated layout: the constructor looks up each view by id and stores it
 * in the matching activity field, and five of those views also get a click listener that calls the
 * activity method of the same name. Views with a click handler are required, and their lookup
 * fails when the id is missing; all others are optional and may be left null. The five clicked
 * views are also kept in this object, so unbind() can detach their listeners after it nulls every
 * activity field.
 */
package com.daldalix.compaint;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

/**
 * Binds AddComplain fields to views in its layout and routes clicks to the activity's handler
 * methods. unbind() reverses every step and may run only once.
 */
public class AddComplain_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value marks the binding as already
     * released.
     */
    private AddComplain target;

    /**
     * The five views that got click listeners, held only so unbind() can remove those listeners
     * once the activity fields have been nulled.
     */
    private View view_addComplainImgBtRecord;
    private View view_addComplainImgBtPause;
    private View view_addComplainImgFileCancel;
    private View view_addComplainLinaIv_profile;
    private View view_ivVideoRec;

    @UiThread
    public AddComplain_ViewBinding(AddComplain target) {
        // Searches the whole window through its decor view, so the activity's content must already
        // be set; otherwise each required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous click listener captures it and calls back into the
     * activity.
     */
    @UiThread
    public AddComplain_ViewBinding(final AddComplain target, View source) {
        this.target = target;

        View view;
        // An optional lookup returns null instead of throwing when the id is absent, so
        // AddComplain must null-check toolBar and the other optional fields.
        target.toolBar = Utils.findOptionalViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        // A required lookup throws IllegalStateException, naming the field and method in this
        // description string, if the id is not found under source.
        view = Utils.findRequiredView(source, R.id.addComplainLinaIv_profile, "field 'addComplainLinaIv_profile' and method 'addComplainLinaIv_profile'");
        // castView throws if the found view is not a PorterShapeImageView, so the layout element
        // type must match.
        target.addComplainLinaIv_profile = Utils.castView(view, R.id.addComplainLinaIv_profile, "field 'addComplainLinaIv_profile'", PorterShapeImageView.class);
        view_addComplainLinaIv_profile = view;
        // The debounced listener ignores further clicks on any debounced view until the main
        // thread has processed this one, so a quick double tap calls addComplainLinaIv_profile()
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addComplainLinaIv_profile();
            }
        });
        view = Utils.findRequiredView(source, R.id.addComplainImgFileCancel, "field 'addComplainImgFileCancel' and method 'addComplainImgFileCancel'");
        target.addComplainImgFileCancel = Utils.castView(view, R.id.addComplainImgFileCancel, "field 'addComplainImgFileCancel'", ImageView.class);
        view_addComplainImgFileCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addComplainImgFileCancel();
            }
        });
        // Optional and required lookups are independent of each other, so their order here has no
        // effect on the result.
        target.addComplainChronometer = Utils.findOptionalViewAsType(source, R.id.addComplainChronometer, "field 'addComplainChronometer'", Chronometer.class);
        view = Utils.findRequiredView(source, R.id.addComplainImgBtPause, "field 'addComplainImgBtPause' and method 'addComplainImgBtPause'");
        target.addComplainImgBtPause = Utils.castView(view, R.id.addComplainImgBtPause, "field 'addComplainImgBtPause'", ImageView.class);
        view_addComplainImgBtPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addComplainImgBtPause();
            }
        });
        // These containers and inputs have no click handler, so they are bound optionally and may
        // be null in a layout that lacks them.
        target.addComplainLinaddComplain = Utils.findOptionalViewAsType(source, R.id.addComplainLinaddComplain, "field 'addComplainLinaddComplain'", LinearLayout.class);
        target.addComplainLinFileData = Utils.findOptionalViewAsType(source, R.id.addComplainLinFileData, "field 'addComplainLinFileData'", LinearLayout.class);
        target.addComplainLinaSpinnerComplaintCategory = Utils.findOptionalViewAsType(source, R.id.addComplainLinaSpinnerComplaintCategory, "field 'addComplainLinaSpinnerComplaintCategory'", Spinner.class);
        target.addComplainPs_bar = Utils.findOptionalViewAsType(source, R.id.addComplainPs_bar, "field 'addComplainPs_bar'", ProgressBar.class);
        target.addComplainRelativelayourBtn = Utils.findOptionalViewAsType(source, R.id.addComplainRelativelayourBtn, "field 'addComplainRelativelayourBtn'", RelativeLayout.class);
        target.addComplainBtnComlainSave = Utils.findOptionalViewAsType(source, R.id.addComplainBtnComlainSave, "field 'addComplainBtnComlainSave'", Button.class);
        target.addComplainEtcomplainname = Utils.findOptionalViewAsType(source, R.id.addComplainEtcomplainname, "field 'addComplainEtcomplainname'", EditText.class);
        target.addComplainTvFileName = Utils.findOptionalViewAsType(source, R.id.addComplainTvFileName, "field 'addComplainTvFileName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addComplainImgBtRecord, "field 'addComplainImgBtRecord' and method 'addComplainImgBtRecord'");
        // Same required-and-clickable pattern as the profile image: the field is set, the view is
        // kept for unbind(), and clicks go to addComplainImgBtRecord().
        target.addComplainImgBtRecord = Utils.castView(view, R.id.addComplainImgBtRecord, "field 'addComplainImgBtRecord'", ImageView.class);
        view_addComplainImgBtRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addComplainImgBtRecord();
            }
        });
        target.addComplainEtcomplaindescription = Utils.findOptionalViewAsType(source, R.id.addComplainEtcomplaindescription, "field 'addComplainEtcomplaindescription'", EditText.class);
        target.addComplainTvRecord = Utils.findOptionalViewAsType(source, R.id.addComplainTvRecord, "field 'addComplainTvRecord'", TextView.class);
        target.addComplainViewNewNotification = Utils.findOptionalViewAsType(source, R.id.addComplainViewNewNotification, "field 'addComplainViewNewNotification'", View.class);
        view = Utils.findRequiredView(source, R.id.ivVideoRec, "field 'ivVideoRec' and method 'ivVideoRec'");
        // The check is against ImageView, so any ImageView subclass in the layout also passes.
        target.ivVideoRec = Utils.castView(view, R.id.ivVideoRec, "field 'ivVideoRec'", ImageView.class);
        view_ivVideoRec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivVideoRec();
            }
        });
        // The image and video preview views are optional too, so the activity must cope with any
        // of them being null.
        target.imageLayout = Utils.findOptionalViewAsType(source, R.id.imageLayout, "field 'imageLayout'", RelativeLayout.class);
        target.videoLayout = Utils.findOptionalViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
        target.progress = Utils.findOptionalViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.imageCloseIcon = Utils.findOptionalViewAsType(source, R.id.imageCloseIcon, "field 'imageCloseIcon'", ImageView.class);
        target.videoCloseIcon = Utils.findOptionalViewAsType(source, R.id.videoCloseIcon, "field 'videoCloseIcon'", ImageView.class);
        target.videoIcon = Utils.findOptionalViewAsType(source, R.id.videoIcon, "field 'videoIcon'", ImageView.class);
        target.selectVideoIcon = Utils.findOptionalViewAsType(source, R.id.selectVideoIcon, "field 'selectVideoIcon'", ImageView.class);
    }

    /**
     * Clears this.target first, so a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared through it after this.target is
        // reset.
        AddComplain target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field the constructor assigned is nulled, optional ones included, so the
        // activity no longer points at views of a layout being torn down.
        target.toolBar = null;
        target.addComplainLinaIv_profile = null;
        target.addComplainImgFileCancel = null;
        target.addComplainChronometer = null;
        target.addComplainImgBtPause = null;
        target.addComplainLinaddComplain = null;
        target.addComplainLinFileData = null;
        target.addComplainLinaSpinnerComplaintCategory = null;
        target.addComplainPs_bar = null;
        target.addComplainRelativelayourBtn = null;
        target.addComplainBtnComlainSave = null;
        target.addComplainEtcomplainname = null;
        target.addComplainTvFileName = null;
        target.addComplainImgBtRecord = null;
        target.addComplainEtcomplaindescription = null;
        target.addComplainTvRecord = null;
        target.addComplainViewNewNotification = null;
        target.ivVideoRec = null;
        target.imageLayout = null;
        target.videoLayout = null;
        target.progress = null;
        target.imageCloseIcon = null;
        target.videoCloseIcon = null;
        target.videoIcon = null;
        target.selectVideoIcon = null;

        // Removing each listener drops the anonymous object that captured target, so the views no
        // longer keep the activity reachable; the fields are then cleared so this binding holds no
        // views either.
        view_addComplainImgBtRecord.setOnClickListener(null);
        view_addComplainImgBtRecord = null;
        view_addComplainImgBtPause.setOnClickListener(null);
        view_addComplainImgBtPause = null;
        view_addComplainImgFileCancel.setOnClickListener(null);
        view_addComplainImgFileCancel = null;
        view_addComplainLinaIv_profile.setOnClickListener(null);
        view_addComplainLinaIv_profile = null;
        view_ivVideoRec.setOnClickListener(null);
        view_ivVideoRec = null;
    }
}

