/*
 * Wires EditComplainActivity to its inflated layout: each view is looked up by id and stored in
 * the activity field named in its description string, and five of them also get a click listener
 * that calls the activity method of the same name. Those five lookups are required and fail when
 * the id is absent; the rest are optional and may leave a field null. unbind() nulls every field
 * it set, then detaches the five listeners through the views held here.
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
import android.widget.ScrollView;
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
 * Binds EditComplainActivity fields to views in its layout and routes clicks to the activity's handler
 * methods. unbind() reverses every step and may run only once.
 */
public class EditComplainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null afterwards marks the binding as released.
     */
    private EditComplainActivity target;

    /**
     * Kept only so unbind() can clear the click listeners after the activity fields have been
     * nulled.
     */
    private View view_editComplainLinaIv_profile;
    private View view_imgBtRecord;
    private View view_imgBtPause;
    private View view_imgFileCancel;
    private View view_ivVideoRec;

    @UiThread
    public EditComplainActivity_ViewBinding(EditComplainActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final here because the anonymous click listeners capture it.
     */
    @UiThread
    public EditComplainActivity_ViewBinding(final EditComplainActivity target, View source) {
        this.target = target;

        View view;
        // An optional lookup sets the field to null instead of throwing when the layout has no
        // such id, so the activity must check before use.
        target.chronometer = Utils.findOptionalViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_desc = Utils.findOptionalViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.spinnerComplaintStatus = Utils.findOptionalViewAsType(source, R.id.spinnerComplaintStatus, "field 'spinnerComplaintStatus'", Spinner.class);
        target.et_reply_msg = Utils.findOptionalViewAsType(source, R.id.et_reply_msg, "field 'et_reply_msg'", EditText.class);
        target.progress = Utils.findOptionalViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        // Field and id names differ here: the Button with id BtnComlainSave is stored in
        // saveComplan.
        target.saveComplan = Utils.findOptionalViewAsType(source, R.id.BtnComlainSave, "field 'saveComplan'", Button.class);
        target.scroll = Utils.findOptionalViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        target.toolBar = Utils.findOptionalViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.relativelayourBtn = Utils.findOptionalViewAsType(source, R.id.relativelayourBtn, "field 'relativelayourBtn'", RelativeLayout.class);
        target.linaddComplain = Utils.findOptionalViewAsType(source, R.id.linaddComplain, "field 'linaddComplain'", LinearLayout.class);
        // Required because a click handler is attached: the lookup throws IllegalStateException
        // with this description if the id is missing, and castView throws if the view is not a
        // PorterShapeImageView.
        view = Utils.findRequiredView(source, R.id.editComplainLinaIv_profile, "field 'editComplainLinaIv_profile' and method 'editComplainLinaIv_profile'");
        target.editComplainLinaIv_profile = Utils.castView(view, R.id.editComplainLinaIv_profile, "field 'editComplainLinaIv_profile'", PorterShapeImageView.class);
        view_editComplainLinaIv_profile = view;
        // The debounced listener ignores further clicks on any debounced view until the main
        // thread has processed the current one, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editComplainLinaIv_profile();
            }
        });
        target.main_ps = Utils.findOptionalViewAsType(source, R.id.main_ps, "field 'main_ps'", ProgressBar.class);
        target.viewNewNotification = Utils.findOptionalViewAsType(source, R.id.viewNewNotification, "field 'viewNewNotification'", View.class);
        // The record and pause buttons follow the same pattern, and each stored view lets unbind()
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.imgBtRecord, "field 'imgBtRecord' and method 'imgBtRecord'");
        target.imgBtRecord = Utils.castView(view, R.id.imgBtRecord, "field 'imgBtRecord'", ImageView.class);
        view_imgBtRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgBtRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBtPause, "field 'imgBtPause' and method 'imgBtPause'");
        target.imgBtPause = Utils.castView(view, R.id.imgBtPause, "field 'imgBtPause'", ImageView.class);
        view_imgBtPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgBtPause();
            }
        });
        target.tvRecord = Utils.findOptionalViewAsType(source, R.id.tvRecord, "field 'tvRecord'", TextView.class);
        target.linFileData = Utils.findOptionalViewAsType(source, R.id.linFileData, "field 'linFileData'", LinearLayout.class);
        // imgFileCancel must also be an ImageView in the layout, or castView throws.
        view = Utils.findRequiredView(source, R.id.imgFileCancel, "field 'imgFileCancel' and method 'imgFileCancel'");
        target.imgFileCancel = Utils.castView(view, R.id.imgFileCancel, "field 'imgFileCancel'", ImageView.class);
        view_imgFileCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgFileCancel();
            }
        });
        target.tvFileName = Utils.findOptionalViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
        target.videoLayout = Utils.findOptionalViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivVideoRec, "field 'ivVideoRec' and method 'ivVideoRec'");
        // Unlike in the AddComplain binding, ivVideoRec here must be a PorterShapeImageView.
        target.ivVideoRec = Utils.castView(view, R.id.ivVideoRec, "field 'ivVideoRec'", PorterShapeImageView.class);
        view_ivVideoRec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivVideoRec();
            }
        });
        target.imageLayout = Utils.findOptionalViewAsType(source, R.id.imageLayout, "field 'imageLayout'", RelativeLayout.class);
        target.videoIcon = Utils.findOptionalViewAsType(source, R.id.videoIcon, "field 'videoIcon'", ImageView.class);
        target.selectVideoIcon = Utils.findOptionalViewAsType(source, R.id.selectVideoIcon, "field 'selectVideoIcon'", ImageView.class);
        target.videoCloseIcon = Utils.findOptionalViewAsType(source, R.id.videoCloseIcon, "field 'videoCloseIcon'", ImageView.class);
        target.imageCloseIcon = Utils.findOptionalViewAsType(source, R.id.imageCloseIcon, "field 'imageCloseIcon'", ImageView.class);
        // The container with id imageVideoEditLayout lands in the imageVideoLayout field; like the
        // other preview views, it is optional.
        target.imageVideoLayout = Utils.findOptionalViewAsType(source, R.id.imageVideoEditLayout, "field 'imageVideoLayout'", LinearLayout.class);
    }

    /**
     * Clears this.target first, so a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so this.target can be cleared before the fields are nulled through it.
        EditComplainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing first means any later call finds null and throws, even if a step below fails.
        this.target = null;

        // Every field the constructor assigned, optional ones included, is reset, so the activity
        // keeps no views from a layout being destroyed.
        target.chronometer = null;
        target.tv_title = null;
        target.tv_desc = null;
        target.spinnerComplaintStatus = null;
        target.et_reply_msg = null;
        target.progress = null;
        target.saveComplan = null;
        target.scroll = null;
        target.toolBar = null;
        target.relativelayourBtn = null;
        target.linaddComplain = null;
        target.editComplainLinaIv_profile = null;
        target.main_ps = null;
        target.viewNewNotification = null;
        target.imgBtRecord = null;
        target.imgBtPause = null;
        target.tvRecord = null;
        target.linFileData = null;
        target.imgFileCancel = null;
        target.tvFileName = null;
        target.videoLayout = null;
        target.ivVideoRec = null;
        target.imageLayout = null;
        target.videoIcon = null;
        target.selectVideoIcon = null;
        target.videoCloseIcon = null;
        target.imageCloseIcon = null;
        target.imageVideoLayout = null;

        // Removing each listener releases the anonymous object that captured target, so the
        // clickable views stop holding the activity; the stored view is then dropped.
        view_editComplainLinaIv_profile.setOnClickListener(null);
        view_editComplainLinaIv_profile = null;
        view_imgBtRecord.setOnClickListener(null);
        view_imgBtRecord = null;
        view_imgBtPause.setOnClickListener(null);
        view_imgBtPause = null;
        view_imgFileCancel.setOnClickListener(null);
        view_imgFileCancel = null;
        view_ivVideoRec.setOnClickListener(null);
        view_ivVideoRec = null;
    }
}

