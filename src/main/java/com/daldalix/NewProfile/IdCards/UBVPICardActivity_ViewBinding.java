/*
 * Fills the view fields of a UBVPICardActivity from its layout, routes three button clicks to its
 * methods, and later releases all of it. The constructor looks up each view by id under a root
 * view and assigns it to the matching activity field. It also keeps the three clickable views in
 * its own fields so that unbind can detach their listeners. unbind may run only once after
 * construction; a second call throws IllegalStateException.
 */
package com.daldalix.NewProfile.IdCards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class UBVPICardActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private UBVPICardActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the activity has no fields for these
     * three views.
     */
    private View imgFlipView;
    private View myICardActivityIvShareView;
    private View myICardActivityIvBackView;

    @UiThread
    public UBVPICardActivity_ViewBinding(UBVPICardActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // window; the activity's layout must already be set, or the required lookups below find
        // nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UBVPICardActivity_ViewBinding(final UBVPICardActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // text names the field in that error.
        target.myICardActivityTvSocietyName = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvSocietyName, "field 'myICardActivityTvSocietyName'", FincasysTextView.class);
        target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.imgUserPic, "field 'imgUserPic'", ImageView.class);
        target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", FincasysTextView.class);
        target.txtDesignation = Utils.findRequiredViewAsType(source, R.id.txtDesignation, "field 'txtDesignation'", FincasysTextView.class);
        target.txtMembershipNumber = Utils.findRequiredViewAsType(source, R.id.txtMembershipNumber, "field 'txtMembershipNumber'", FincasysTextView.class);
        target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", FincasysTextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", FincasysTextView.class);
        target.myICardActivityLinView = Utils.findRequiredViewAsType(source, R.id.myICardActivityLinView, "field 'myICardActivityLinView'", LinearLayout.class);
        target.frontCard = Utils.findRequiredViewAsType(source, R.id.frontCard, "field 'frontCard'", CardView.class);
        target.backCard = Utils.findRequiredViewAsType(source, R.id.backCard, "field 'backCard'", CardView.class);
        target.myICardActivityIvQR = Utils.findRequiredViewAsType(source, R.id.myICardActivityIvQR, "field 'myICardActivityIvQR'", ImageView.class);

        View view;
        // Click-only views are fetched as a plain View, since only setOnClickListener is needed;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view = Utils.findRequiredView(source, R.id.imgFlip, "method 'flip'");
        imgFlipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flip();
            }
        });

        view = Utils.findRequiredView(source, R.id.myICardActivityIvShare, "method 'myICardActivityIvShare'");
        myICardActivityIvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myICardActivityIvShare();
            }
        });

        view = Utils.findRequiredView(source, R.id.myICardActivityIvBack, "method 'onViewClicked'");
        myICardActivityIvBackView = view;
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
        // Copies target to a local and clears the field before anything else, so a second call
        // stops at the null check.
        UBVPICardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.myICardActivityTvSocietyName = null;
        target.imgUserPic = null;
        target.txtUserName = null;
        target.txtDesignation = null;
        target.txtMembershipNumber = null;
        target.txtMobileNumber = null;
        target.txtAddress = null;
        target.myICardActivityLinView = null;
        target.frontCard = null;
        target.backCard = null;
        target.myICardActivityIvQR = null;

        // Each anonymous listener holds the activity, so removing it stops these views from
        // keeping a released activity reachable.
        imgFlipView.setOnClickListener(null);
        imgFlipView = null;
        myICardActivityIvShareView.setOnClickListener(null);
        myICardActivityIvShareView = null;
        myICardActivityIvBackView.setOnClickListener(null);
        myICardActivityIvBackView = null;
    }
}
