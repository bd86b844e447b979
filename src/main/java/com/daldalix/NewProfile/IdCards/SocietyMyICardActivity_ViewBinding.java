/*
 * Connects SocietyMyICardActivity to its layout. The constructor looks up each annotated view by
 * id in the source view, casts it to the field's type, stores it on the activity, and attaches a
 * debouncing click listener to the back button that calls onViewClicked. unbind reverses this by
 * nulling those fields and detaching that listener, and it may run only once per binding.
 */
package com.daldalix.NewProfile.IdCards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SocietyMyICardActivity_ViewBinding implements Unbinder {
    private SocietyMyICardActivity target;

    /**
     * Holds the back button so unbind can remove the listener set on it.
     */
    private View view7f0a0b85;

    @UiThread
    public SocietyMyICardActivity_ViewBinding(SocietyMyICardActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SocietyMyICardActivity_ViewBinding(final SocietyMyICardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message. A layout change therefore fails here at bind time
        // instead of later as a null field.
        target.myICardActivityCirProfile = Utils.findRequiredViewAsType(source, R.id.myICardActivityCirProfile, "field 'myICardActivityCirProfile'", CircleImageView.class);
        target.myICardActivityTvUserName = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvUserName, "field 'myICardActivityTvUserName'", FincasysTextView.class);
        target.myICardActivityTvUserBlock = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvUserBlock, "field 'myICardActivityTvUserBlock'", FincasysTextView.class);
        target.myICardActivityTvUserMobile = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvUserMobile, "field 'myICardActivityTvUserMobile'", FincasysTextView.class);
        target.myICardActivityIvQR = Utils.findRequiredViewAsType(source, R.id.myICardActivityIvQR, "field 'myICardActivityIvQR'", ImageView.class);
        target.myICardActivityTvSocietyNameAddress = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvSocietyNameAddress, "field 'myICardActivityTvSocietyNameAddress'", FincasysTextView.class);
        target.myICardActivityTvSocietyName = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvSocietyName, "field 'myICardActivityTvSocietyName'", FincasysTextView.class);
        target.myICardActivityTvSocietyName2 = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvSocietyName2, "field 'myICardActivityTvSocietyName2'", FincasysTextView.class);
        target.myICardActivityLinView = Utils.findRequiredViewAsType(source, R.id.myICardActivityLinView, "field 'myICardActivityLinView'", LinearLayout.class);
        target.myICardActivityIvDownload = Utils.findRequiredViewAsType(source, R.id.myICardActivityIvDownload, "field 'myICardActivityIvDownload'", ImageView.class);
        target.myICardActivityIvShare = Utils.findRequiredViewAsType(source, R.id.myICardActivityIvShare, "field 'myICardActivityIvShare'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.myICardActivityIvBack, "method 'onViewClicked'");
        view7f0a0b85 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself
        // after a handled one, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SocietyMyICardActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myICardActivityCirProfile = null;
        target.myICardActivityTvUserName = null;
        target.myICardActivityTvUserBlock = null;
        target.myICardActivityTvUserMobile = null;
        target.myICardActivityIvQR = null;
        target.myICardActivityTvSocietyNameAddress = null;
        target.myICardActivityTvSocietyName = null;
        target.myICardActivityTvSocietyName2 = null;
        target.myICardActivityLinView = null;
        target.myICardActivityIvDownload = null;
        target.myICardActivityIvShare = null;

        // Detaching the listener drops its reference to the activity through the captured target.
        view7f0a0b85.setOnClickListener(null);
        view7f0a0b85 = null;
    }
}
