/*
 * Connects PendingFamilyProfileActivity's annotated fields and click methods to the views of a
 * given hierarchy, and releases them again. The one-argument constructor searches the activity
 * window's decor view; the two-argument one looks up each id, casts the view to the field's type
 * and stores it on the target, failing when a view is missing or of the wrong type. The Add and
 * Reject buttons also get debounced click listeners that call the activity's handlers, and their
 * views are kept so unbind can detach those listeners. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.daldalix.familyProfile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysTextView;

public class PendingFamilyProfileActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null here means the bindings were already cleared.
     */
    private PendingFamilyProfileActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View addEditFamilyActivityBtnAddView;
    private View addEditFamilyActivityBtnRejectView;

    @UiThread
    public PendingFamilyProfileActivity_ViewBinding(PendingFamilyProfileActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // view can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PendingFamilyProfileActivity_ViewBinding(final PendingFamilyProfileActivity target, View source) {
        this.target = target;

        View view;
        target.addEditFamilyActivityRlImage = Utils.findRequiredViewAsType(source, R.id.addEditFamilyActivityRlImage, "field 'addEditFamilyActivityRlImage'", RelativeLayout.class);
        target.addEditFamilyActivityCir_profile = Utils.findRequiredViewAsType(source, R.id.addEditFamilyActivityCir_profile, "field 'addEditFamilyActivityCir_profile'", CircularImageView.class);
        target.addEditFamilyActivityImgChangeProfile = Utils.findRequiredViewAsType(source, R.id.addEditFamilyActivityImgChangeProfile, "field 'addEditFamilyActivityImgChangeProfile'", ImageView.class);
        target.addEditFamilyActivityEtMemberFirstName = Utils.findRequiredViewAsType(source, R.id.addEditFamilyActivityEtMemberFirstName, "field 'addEditFamilyActivityEtMemberFirstName'", EditText.class);
        target.addEditFamilyActivityEtMemberLastName = Utils.findRequiredViewAsType(source, R.id.addEditFamilyActivityEtMemberLastName, "field 'addEditFamilyActivityEtMemberLastName'", EditText.class);
        target.addEditFamilyActivityEtMemberMobile = Utils.findRequiredViewAsType(source, R.id.addEditFamilyActivityEtMemberMobile, "field 'addEditFamilyActivityEtMemberMobile'", EditText.class);
        target.addEditFamilyActivityEtEmergencyRelation = Utils.findRequiredViewAsType(source, R.id.addEditFamilyActivityEtEmergencyRelation, "field 'addEditFamilyActivityEtEmergencyRelation'", EditText.class);
        target.addEditFamilyActivityCcp = Utils.findRequiredViewAsType(source, R.id.addEditFamilyActivityCcp, "field 'addEditFamilyActivityCcp'", FincasysTextView.class);
        target.addEditFamilyActivityLlMale = Utils.findRequiredViewAsType(source, R.id.addEditFamilyActivityLlMale, "field 'addEditFamilyActivityLlMale'", LinearLayout.class);
        target.addEditFamilyActivityImgTMale = Utils.findRequiredViewAsType(source, R.id.addEditFamilyActivityImgTMale, "field 'addEditFamilyActivityImgTMale'", ImageView.class);
        target.addEditFamilyActivityLlFemale = Utils.findRequiredViewAsType(source, R.id.addEditFamilyActivityLlFemale, "field 'addEditFamilyActivityLlFemale'", LinearLayout.class);
        target.addEditFamilyActivityImgTFemale = Utils.findRequiredViewAsType(source, R.id.addEditFamilyActivityImgTFemale, "field 'addEditFamilyActivityImgTFemale'", ImageView.class);
        target.addEditFamilyActivityTvMale = Utils.findRequiredViewAsType(source, R.id.addEditFamilyActivityTvMale, "field 'addEditFamilyActivityTvMale'", TextView.class);
        target.addEditFamilyActivityTvFemale = Utils.findRequiredViewAsType(source, R.id.addEditFamilyActivityTvFemale, "field 'addEditFamilyActivityTvFemale'", TextView.class);
        target.addEditFamilyActivityTvRelationWithMemeber = Utils.findRequiredViewAsType(source, R.id.addEditFamilyActivityTvRelationWithMemeber, "field 'addEditFamilyActivityTvRelationWithMemeber'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        // The button is found as a plain View first because it is used both for the field and for
        // the click listener; the message names the field and the method so a missing view points
        // at both.
        view = Utils.findRequiredView(source, R.id.addEditFamilyActivityBtnAdd, "field 'addEditFamilyActivityBtnAdd' and method 'addEditFamilyActivityBtnAdd'");
        target.addEditFamilyActivityBtnAdd = Utils.castView(view, R.id.addEditFamilyActivityBtnAdd, "field 'addEditFamilyActivityBtnAdd'", FincasysButton.class);
        addEditFamilyActivityBtnAddView = view;
        // DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
        // double tap calls the handler once instead of opening two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addEditFamilyActivityBtnAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.addEditFamilyActivityBtnReject, "field 'addEditFamilyActivityBtnReject' and method 'addEditFamilyActivityBtnReject'");
        target.addEditFamilyActivityBtnReject = Utils.castView(view, R.id.addEditFamilyActivityBtnReject, "field 'addEditFamilyActivityBtnReject'", FincasysButton.class);
        addEditFamilyActivityBtnRejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addEditFamilyActivityBtnReject();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field cleared before the work, so a repeated
        // call reaches the null check and throws.
        PendingFamilyProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.addEditFamilyActivityRlImage = null;
        target.addEditFamilyActivityCir_profile = null;
        target.addEditFamilyActivityImgChangeProfile = null;
        target.addEditFamilyActivityEtMemberFirstName = null;
        target.addEditFamilyActivityEtMemberLastName = null;
        target.addEditFamilyActivityEtMemberMobile = null;
        target.addEditFamilyActivityEtEmergencyRelation = null;
        target.addEditFamilyActivityCcp = null;
        target.addEditFamilyActivityLlMale = null;
        target.addEditFamilyActivityImgTMale = null;
        target.addEditFamilyActivityLlFemale = null;
        target.addEditFamilyActivityImgTFemale = null;
        target.addEditFamilyActivityTvMale = null;
        target.addEditFamilyActivityTvFemale = null;
        target.addEditFamilyActivityTvRelationWithMemeber = null;
        target.toolBar = null;
        target.addEditFamilyActivityBtnAdd = null;
        target.addEditFamilyActivityBtnReject = null;

        // Removing the listeners releases the anonymous listeners, which keep a reference to the
        // activity through target.
        addEditFamilyActivityBtnAddView.setOnClickListener(null);
        addEditFamilyActivityBtnAddView = null;
        addEditFamilyActivityBtnRejectView.setOnClickListener(null);
        addEditFamilyActivityBtnRejectView = null;
    }
}
